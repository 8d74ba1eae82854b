package com.didi.nav.sdk.driver.startendcomp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

/**
 * An order's start and end on the map: a marker with its icon at each, and over each, when the
 * host gives one, a label drawn from the host's view.
 */
public class StartEndMarkerComponent {
    /** A view shown over a marker, as a marker of its own. */
    public static class Label {
        private final Marker marker;

        Label(Marker marker) {
            this.marker = marker;
        }

        public Marker getMarker() {
            return marker;
        }
    }

    private final DidiMap map;
    private Marker startMarker;
    private Marker endMarker;
    private Label startLabel;
    private Label endLabel;

    public StartEndMarkerComponent(MapView mapView) {
        this.map = mapView.getMap();
    }

    /** Puts the start and end markers up, in place of any put up before; a missing point gets none. */
    public void setMarkerInfo(StartEndMarkerInfo info) {
        remove(startMarker);
        remove(endMarker);
        remove(startLabel == null ? null : startLabel.getMarker());
        remove(endLabel == null ? null : endLabel.getMarker());
        startLabel = null;
        endLabel = null;
        startMarker = info == null ? null : addMarker(info.start, info.startIcon);
        endMarker = info == null ? null : addMarker(info.end, info.endIcon);
    }

    /** Labels the start with the view (none with null); a tap on the label goes to the listener. */
    public void setStartView(View view, DidiMap.OnMarkerClickListener listener) {
        if (startLabel != null) {
            remove(startLabel.getMarker());
        }
        startLabel = label(startMarker, view, listener);
    }

    public void setEndView(View view, DidiMap.OnMarkerClickListener listener) {
        if (endLabel != null) {
            remove(endLabel.getMarker());
        }
        endLabel = label(endMarker, view, listener);
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    public Label getStartLabel() {
        return startLabel;
    }

    public Label getEndLabel() {
        return endLabel;
    }

    private Marker addMarker(LatLng latLng, int iconRes) {
        if (latLng == null || map == null) {
            return null;
        }
        return map.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes))
                .anchor(0.5f, 1f));
    }

    private Label label(Marker under, View view, DidiMap.OnMarkerClickListener listener) {
        if (under == null || view == null || map == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Marker marker = map.addMarker(new MarkerOptions(under.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 2f));
        if (listener != null) {
            marker.setOnMarkerClickListener(listener);
        }
        return new Label(marker);
    }

    private static void remove(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }
}
