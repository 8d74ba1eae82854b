/*
 * Places a clickable, non-draggable marker on a DidiMap, using a bitmap taken from an Android View
 * as its icon. Callers fill a Builder with view, context, map, position, z-index, anchor and an
 * optional listener, call build, then call addMarker. The fields are read only when addMarker
 * runs, so setter calls made later on the same Builder affect the next call. Clicks from both
 * callback forms reach the listener.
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
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

public class CommonMarkerView {

    private static final String TAG = "CommonMarkerView";
    private final Builder builder;

    public CommonMarkerView(Builder builder) {
        this.builder = builder;
    }

    public Marker addMarker() {
        // Returns null without touching the map when the builder, its context or its map is
        // missing; context is only checked here, never otherwise used.
        if (builder == null || this.builder.context == null || this.builder.map == null) {
            return null;
        }
        // The view is captured at this moment; a null bitmap is only logged with the view's
        // current width and height, and marker creation goes on.
        final Bitmap bitmap = XMapUtils.toBitmap(builder.view);
        if (bitmap == null) {
            NavLogger.log(TAG, "addMarker，icon is null ,view width：" + builder.view.getWidth() + " ，height：" + builder.view.getHeight());
        }
        // zIndex and both anchor values are 0 when their setters were never called, since they are
        // plain primitive fields.
        MarkerOptions options = new MarkerOptions(this.builder.position)
                .clickable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(builder.zIndex)
                .draggable(false)
                .anchor(builder.anchorU, builder.anchorV);

        final Marker marker = this.builder.map.addMarker(options);
        marker.setOnMarkerClickListener(new DidiMap.MarkerClickCallback() {
            @Override
            public boolean onMarkerClick(DMarker marker) {
                // The DMarker form casts and delegates, so both callback forms share one path to
                // the listener.
                return onMarkerClicked((Marker) marker);
            }

            @Override
            public boolean onMarkerClicked(Marker clickedMarker) {
                if (builder.listener != null) {
                    builder.listener.onMarkerClick(clickedMarker);
                }
                // Not consumed, so the map's default click handling still runs
                return false;
            }
        });
        // The info window is hidden right after the marker is added, before the marker is
        // returned.
        marker.hideInfoWindow();
        return marker;
    }



    /**
     * Called only when a listener was set on the Builder, with the marker that was clicked.
     */
    public interface MarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    /**
     * Mutable holder with public fields; each setter returns this for chaining.
     */
    public static class Builder {
        public View view;
        public Context context;
        public LatLng position;
        public int zIndex;
        public DidiMap map;
        public float anchorU;
        public float anchorV;
        public MarkerClickListener listener;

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

        /**
         * Both values are stored as given, with no range check.
         */
        public Builder setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setListener(MarkerClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The new view keeps a reference to this Builder rather than copying its fields.
         */
        public CommonMarkerView build() {
            return new CommonMarkerView(this);
        }
    }
}
