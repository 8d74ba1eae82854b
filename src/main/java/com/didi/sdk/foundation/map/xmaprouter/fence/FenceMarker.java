/*
 * Builds a map marker whose icon is a text label rendered from one of two layouts, a selected one
 * and an unselected one. Builder collects the context, map, position, visibility, text and click
 * listener; createSelected or createUnselected inflates the layout, renders it to a bitmap,
 * records the selected flag on the builder and hands the bitmap to addMarker. Each create call
 * adds a new marker to the map and returns it; nothing here removes earlier markers.
 */
package com.didi.sdk.foundation.map.xmaprouter.fence;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

public class FenceMarker {
    private TextView textView;
    private View view;
    /**
     * Shared by every marker this instance creates; its selected flag is read when a marker is
     * clicked, not when it is created.
     */
    private final Builder builder;

    public static class Builder {
        public boolean selected;
        public boolean visible;
        public String text;
        public Context context;
        public DidiMap map;
        public DidiMap.MarkerClickCallback listener;
        public LatLng position;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder map(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder listener(DidiMap.MarkerClickCallback listener) {
            this.listener = listener;
            return this;
        }

        public FenceMarker build() {
            return new FenceMarker(this);
        }
    }

    public FenceMarker(Builder builder) {
        this.builder = builder;
    }

    public Marker createUnselected() {
        // Without a context or map there is nothing to inflate or draw on, so null is returned and
        // no marker is added.
        if (builder == null || builder.context == null || builder.map == null) {
            return null;
        }

        // view and textView are overwritten on each create call, so they always refer to the most
        // recently inflated layout.
        view = LayoutInflater.from(builder.context).inflate(R.layout.xmap_fence_marker_unselect_view, null);
        textView = view.findViewById(R.id.xMapFenceContent);
        textView.setText(builder.text);

        Bitmap bitmap = XMapUtils.toBitmap(view);

        builder.setSelected(false);
        return addMarker(bitmap);
    }

    public Marker createSelected() {
        if (builder == null || builder.context == null || builder.map == null) {
            return null;
        }

        view = LayoutInflater.from(builder.context).inflate(R.layout.xmap_fence_marker_selected_view, null);
        textView = view.findViewById(R.id.xMapFenceContent);
        textView.setText(builder.text);

        Bitmap bitmap = XMapUtils.toBitmap(view);

        builder.setSelected(true);
        return addMarker(bitmap);
    }


    private Marker addMarker(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Anchor 0.5, 0.5 centers the rendered label on position; zIndex 78 sets its drawing order
        // among the other map overlays.
        MarkerOptions markerOptions = new MarkerOptions(builder.position)
                .visible(builder.visible)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(78.0f)
                .draggable(false);
        markerOptions.anchor(0.5f, 0.5f);
        Marker marker = builder.map.addMarker(markerOptions);
        marker.setOnMarkerClickListener(new DidiMap.MarkerClickCallback() {
            @Override
            public boolean onMarkerClick(DMarker dMarker) {
                return onMarkerClicked((Marker) dMarker);
            }

            @Override
            public boolean onMarkerClicked(Marker marker) {
                // Because selected is read from the shared builder at click time, calling
                // createSelected after createUnselected also silences clicks on the earlier
                // unselected marker; the listener only hears clicks while the last created variant
                // was unselected.
                if (!builder.selected && builder.listener != null) {
                    builder.listener.onMarkerClick((DMarker) marker);
                }
                return false;
            }
        });
        marker.hideInfoWindow();
        return marker;
    }
}
