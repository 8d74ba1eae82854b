/*
 * Inflates a label layout, puts the wrapped point name into its text view and renders it to a
 * bitmap. It then adds that bitmap to the map as a marker at zIndex 75, anchored 12.5dp from its
 * left edge. Builder.selected decides whether the marker starts visible. A click reports the
 * marker, with the builder's name and dispatchId, to a RecommendClickListener. create returns null
 * when the builder, context or map is missing or the view yields no bitmap.
 * RecommendSelectedCallback is the interface RecommendMarkerManager uses to report the chosen
 * point.
 */
package com.didi.sdk.foundation.map.xmaprouter.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

/**
 * 注意：此类只负责创建推荐的点，具体控制点的时机，排斥，选中等都在外部。
 *
 */
public class RecommendMarkerFactory {
    /**
     * The click listener reads this builder when a click happens, not when the marker is created.
     */
    private final Builder builder;

    public RecommendMarkerFactory(Builder builder) {
        this.builder = builder;
    }

    public Marker create() {
        Marker marker = null;
        // Any missing prerequisite returns null without adding anything to the map.
        if (builder != null && builder.context != null && builder.map != null) {
            View markerView = LayoutInflater.from(builder.context).inflate(R.layout.xmap_marker_right_layout, null);
            TextView text = markerView.findViewById(R.id.mapRecommendText);
            text.setGravity(Gravity.LEFT);
            text.setText(XMapUtils.wrapTitle(builder.name));
            final Bitmap bitmap = XMapUtils.toBitmap(markerView);
            // Returning here, before addMarker, leaves nothing on the map when rendering fails.
            if (bitmap == null) {
                return marker;
            }
            // The bitmap width in pixels is needed to turn the fixed dp offset into the fractional
            // anchor the options expect.
            final float width = bitmap.getWidth();
            MarkerOptions options = new MarkerOptions(builder.position)
                    .visible(builder.selected)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(75)
                    .draggable(false);
            // 锚点横向位于距左侧12.5dp处，纵向居中
            float offset = MapUtils.dp2px(builder.context, 12.5f);
            // Example: a 200px-wide bitmap at density 2 gives offset 25px, so the horizontal
            // anchor is 25/200 = 0.125.
            options.anchor(offset/width, 0.5f);
            marker = builder.map.addMarker(options);
            marker.setOnClickListener(new DidiMap.MarkerClickListener() {
                @Override
                public boolean onMarkerClick(DMarker marker) {
                    return onClick((Marker)marker);
                }

                @Override
                public boolean onClick(Marker marker) {
                    // Passes the name and dispatchId held by the builder when the marker was made;
                    // RecommendMarkerManager replaces them with its own newer mapping.
                    if (builder.clickListener != null) {
                        builder.clickListener.onClick(marker, builder.name, builder.dispatchId);
                    }
                    return false;
                }
            });
            marker.hideInfoWindow();
        }
        return marker;
    }

    /**
     * Package-private, so only code in this package can implement the click listener that
     * Builder.clickListener accepts.
     */
    interface RecommendClickListener {
        void onClick(Marker marker, String pointName, String dispatchId);
    }

    public static class Builder {
        public Context context;
        public LatLng position;
        public int zoomLevel;
        public DidiMap map;
        public boolean selected;
        public String name;
        public String dispatchId;
        public RecommendClickListener clickListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder map(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder dispatchId(String dispatchId) {
            this.dispatchId = dispatchId;
            return this;
        }

        public Builder zoomLevel(int zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }

        public Builder clickListener(RecommendClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public RecommendMarkerFactory build() {
            return new RecommendMarkerFactory(this);
        }
    }

    public interface RecommendSelectedCallback {
        /**
         * Receives the clicked marker's position and the dispatch id of the point it stands for.
         */
        void onSelected(LatLng pointGeo, String dispatchId);
    }
}
