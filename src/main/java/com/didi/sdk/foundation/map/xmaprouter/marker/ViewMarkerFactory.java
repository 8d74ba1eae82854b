/*
 * Turns an Android View into a bitmap and adds it to a DidiMap as a centred, non-draggable marker,
 * using the position, visibility, zIndex and click listener held in a shared Builder. createMarker
 * and createSelectedMarker differ only in the selected flag they write into that builder before
 * calling addMarker. addMarker copies the flag into the marker's click listener, so a marker
 * created selected never forwards clicks. Both create methods return null when the builder, its
 * map or the view is missing.
 */
package com.didi.sdk.foundation.map.xmaprouter.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

public class ViewMarkerFactory {
    /**
     * One Builder serves every marker this factory creates, so each create call overwrites its
     * selected field for all later calls.
     */
    private final Builder builder;

    public ViewMarkerFactory(Builder builder) {
        this.builder = builder;
    }
    /**
     * 创建非选中的Marker
     * @param view 用于生成Marker View
     */
    public Marker createMarker(final View view) {
        if (builder != null && builder.map != null && view != null) {
            final Bitmap bitmap = XMapUtils.toBitmap(view);
            // Written into the shared builder; addMarker keeps the value at creation for this
            // marker's click listener.
            builder.selected = false;
            return addMarker(bitmap);
        }
        return null;
    }
    /**
     * 创建选中的Marker
     * @param view 用于生成Marker View
     */
    public Marker createSelectedMarker(final View view) {
        if (builder != null && builder.map != null && view != null) {
            final Bitmap bitmap = XMapUtils.toBitmap(view);
            // Markers created here swallow clicks, because the listener only forwards when the
            // flag was false at creation.
            builder.selected = true;
            return addMarker(bitmap);
        }
        return null;
    }

    private Marker addMarker(Bitmap bitmap) {
        if (builder != null && builder.map != null) {
            MarkerOptions options = new MarkerOptions(builder.position)
                    .visible(builder.visible)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(builder.zIndex)
                    .draggable(false);
            // 锚点设置在marker的中心
            options.anchor(0.5f, 0.5f);
            // Copying into a final local fixes the value per marker; reading builder.selected at
            // click time would give whatever the most recent create call wrote.
            final boolean selected = builder.selected;
            final Marker marker = builder.map.addMarker(options);
            marker.setOnClickListener(new DidiMap.MarkerClickListener() {
                @Override
                public boolean onMarkerClick(DMarker marker) {
                    // Casts the DMarker and delegates, so both callback paths behave the same; the
                    // cast throws ClassCastException if the map passes a DMarker that is not a
                    // Marker.
                    return onClick((Marker)marker);
                }

                @Override
                public boolean onClick(Marker marker) {
                    // Clicks are forwarded only for markers created unselected; the flag is
                    // captured when the marker is added.
                    if (!selected && builder.clickListener != null) {
                        builder.clickListener.onClick(marker);
                    }
                    // Returns false whether or not the click was forwarded.
                    return false;
                }
            });
            marker.hideInfoWindow();
            return marker;
        }
        return null;
    }

    /**
     * build() hands this same instance to the factory rather than a copy, so later changes to
     * these public fields affect markers created afterwards.
     */
    public static class Builder {
        public Context context;
        public boolean visible;
        public LatLng position;
        public DidiMap map;
        public int zIndex;
        /**
         * Has no fluent setter; only createMarker and createSelectedMarker set it.
         */
        public boolean selected;
        public DidiMap.MarkerClickListener clickListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder map(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder position(LatLng latLng) {
            this.position = latLng;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder zIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder clickListener(DidiMap.MarkerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ViewMarkerFactory build() {
            return new ViewMarkerFactory(this);
        }
    }
}
