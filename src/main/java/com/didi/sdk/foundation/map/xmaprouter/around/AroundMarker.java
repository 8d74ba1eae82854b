/*
 * Turns one map position into a clickable marker whose image is a rendered layout view. Callers
 * fill an AroundMarker.Builder, call build, then call addToMap. addToMap inflates the marker
 * layout, puts the optional icon into its image view, renders the view to a bitmap and adds a
 * non-draggable marker with the builder's position, zIndex and anchor. Clicks on the marker are
 * passed to the builder's listener.
 */
package com.didi.sdk.foundation.map.xmaprouter.around;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

public class AroundMarker {
    /**
     * Kept by reference, so addToMap and later clicks read the builder's fields as they are at
     * that moment; changing the builder's listener after addToMap changes what a click calls.
     */
    private final Builder builder;

    public interface OnAroundMarkerClickListener {
        void onClick(Marker marker);
    }

    public AroundMarker(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns null when the builder, its context or its map is null, or when the view cannot be
     * turned into a bitmap, so callers must check the result before using the marker.
     */
    public Marker addToMap() {
        Marker mMarker = null;
        if (builder != null && builder.context != null && builder.map != null) {
            View view = LayoutInflater.from(builder.context)
                    .inflate(R.layout.xmap_around_marker, null);
            ImageView iconView = view.findViewById(R.id.xMapAroundMarker);
            // With no icon, the image view keeps whatever image the layout defines.
            if (builder.icon != null) {
                iconView.setImageDrawable(builder.icon);
            }
            Bitmap mBitmap = XMapUtils.toBitmap(view);
            if (mBitmap == null) {
                return null;
            }

            MarkerOptions options = new MarkerOptions(
                    builder.position)
                    .clickable(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(mBitmap))
                    .zIndex(builder.zIndex).draggable(false)
                    .anchor(builder.anchorU, builder.anchorV);

            mMarker = builder.map.addMarker(options);
            // Both overloads end in the same code: the DMarker one casts and delegates to the
            // Marker one, so either callback notifies the listener and then returns false.
            mMarker
                    .setOnClickListener(new DidiMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(DMarker dMarker) {
                            return onMarkerClick((Marker) dMarker);
                        }

                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            if (builder.listener != null) {
                                builder.listener.onClick(marker);
                            }
                            return false;
                        }
                    });
            mMarker.hideInfoWindow();
        }
        return mMarker;

    }

    public static class Builder {
        public Context context;
        public LatLng position;
        public DidiMap map;
        /**
         * Numeric fields that are never set stay at zero. A builder without setAnchor anchors the
         * marker at (0, 0), and one without setZIndex uses zIndex 0.
         */
        public int zIndex;
        public float anchorU, anchorV;
        public Drawable icon;
        public OnAroundMarkerClickListener listener;

        public AroundMarker build() {
            return new AroundMarker(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder setAnchor(float u, float v) {
            this.anchorU = u;
            this.anchorV = v;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setListener(OnAroundMarkerClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
