package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.sdk.map.common.R;

import java.util.WeakHashMap;

/**
 * The pin of a map page (one a map): a marker on the host's map and the view that holds its bubbles;
 * a tap on the marker is a click on the view.
 */
public class HpCommonPoiMarker {

    public enum MarkerType {
        TYPE_VERSION_60
    }

    /** The pin's view: its bubble layout, and its marker shown or hidden with it. */
    public static class MarkerView extends FrameLayout {
        private final FrameLayout bubbleLayout;
        private final Marker marker;

        MarkerView(Context context, Marker marker) {
            super(context);
            this.marker = marker;
            bubbleLayout = new FrameLayout(context);
            addView(bubbleLayout);
        }

        public ViewGroup getBubbleLayout() {
            return bubbleLayout;
        }

        public void setMarkerVisible(boolean visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
            marker.setVisible(visible);
        }
    }

    private static final long LOADING_BOUNCE_MS = 300;
    private static final WeakHashMap<Map, HpCommonPoiMarker> MARKERS = new WeakHashMap<>();

    private final Marker marker;
    private final MarkerView markerView;

    private HpCommonPoiMarker(Marker marker, MarkerView markerView) {
        this.marker = marker;
        this.markerView = markerView;
    }

    /** Puts the host map's pin at a point, taking off the one it had. */
    public static synchronized HpCommonPoiMarker addMarker(MapHost mapHost, LatLng latLng, MarkerType type) {
        removeMarker(mapHost);
        Map map = mapHost.getMap();
        Marker marker = map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromResource(mapHost.getContext(), R.drawable.kf_mappoiselect_recommend_departure)));
        final MarkerView view = new MarkerView(mapHost.getContext(), marker);
        marker.setOnClickListener(clicked -> view.performClick());
        HpCommonPoiMarker pin = new HpCommonPoiMarker(marker, view);
        MARKERS.put(map, pin);
        return pin;
    }

    public static synchronized void removeMarker(MapHost mapHost) {
        HpCommonPoiMarker pin = MARKERS.remove(mapHost.getMap());
        if (pin != null) {
            pin.marker.remove();
        }
    }

    /** The host map's pin, else null. */
    public static synchronized HpCommonPoiMarker getMarker(MapHost mapHost) {
        return MARKERS.get(mapHost.getMap());
    }

    /** The pin shows at once on this map, so a page waiting for its drop is told straight away. */
    public void setOnAnimationFinishListener(CommonPoiSelectMarkerView.OnAnimationFinishListener listener) {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /** The pin bounces while its point is looked up. */
    public void startLoadingAnimation() {
        ScaleAnimation bounce = new ScaleAnimation(1f, 1f, 1f, 1.2f);
        bounce.setDuration(LOADING_BOUNCE_MS);
        marker.setAnimation(bounce);
    }

    public void stopAnimation() {
        marker.setAnimation(null);
    }

    /** The look-up is over: the pin stops bouncing and its text bubble shows. */
    public void show() {
        stopAnimation();
        markerView.getBubbleLayout().setVisibility(View.VISIBLE);
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public Marker getMarker() {
        return marker;
    }
}
