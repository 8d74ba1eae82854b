package com.didi.nav.sdk.driver.fence;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CircleOptions;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A round fence on the map (drawn as a 36-sided outline): each fix of the car is checked against
 * it, and the listener hears when the car goes in or out.
 */
public class ParkFence {
    private static final int SIDES = 36;
    private static final double METRES_PER_DEGREE = 111320d;

    private final DidiMap map;
    private LatLng center;
    private double radius;
    private FenceListener listener;
    private Polygon outline;
    private Marker sign;
    private boolean inFence;

    public ParkFence(Context context, DidiMap map) {
        this.map = map;
    }

    public void create(long fenceId, CircleOptions options, FenceListener listener) {
        release();
        if (options == null || options.getCenter() == null) {
            return;
        }
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.listener = listener;
        if (map != null) {
            List<LatLng> points = new ArrayList<>();
            double lngScale = Math.cos(Math.toRadians(center.latitude));
            for (int i = 0; i < SIDES; i++) {
                double angle = 2 * Math.PI * i / SIDES;
                double dLat = radius * Math.cos(angle) / METRES_PER_DEGREE;
                double dLng = lngScale == 0 ? 0 : radius * Math.sin(angle) / (METRES_PER_DEGREE * lngScale);
                points.add(new LatLng(center.latitude + dLat, center.longitude + dLng));
            }
            outline = map.addPolygon(new PolygonOptions().addAll(points)
                    .fillColor(options.getFillColor())
                    .strokeColor(options.getStrokeColor())
                    .strokeWidth(options.getStrokeWidth())
                    .zIndex(options.getZIndex()));
        }
    }

    /** Takes the car to be where its route starts: inside when the route's first point is within the fence. */
    public void setRouteData(List<LatLng> routePoints) {
        LatLng start = routePoints == null || routePoints.isEmpty() ? null : routePoints.get(0);
        inFence = center != null && start != null
                && DIDILocation.distanceBetween(start.latitude, start.longitude, center.latitude, center.longitude) <= radius;
    }

    /** Sets what the car is taken to be now; the next fix on the other side is a change. */
    public void setInFence(boolean inFence) {
        this.inFence = inFence;
    }

    public void checkLocation(DIDILocation location) {
        if (center == null || location == null) {
            return;
        }
        double distance = DIDILocation.distanceBetween(location.getLatitude(), location.getLongitude(),
                center.latitude, center.longitude);
        boolean inside = distance <= radius;
        if (inside != inFence) {
            inFence = inside;
            if (listener != null) {
                listener.onFenceStateChanged(inside);
            }
        }
    }

    /** Takes the outline and the parking sign off the map; the car's fixes are still checked. */
    public void hide() {
        if (outline != null) {
            outline.remove();
            outline = null;
        }
        removeSign();
    }

    /** Shows the fence's parking sign at its centre on the given marker layer (the navigator's), in place of one shown before. */
    public void setOverlayLayer(MarkerFactory layer) {
        removeSign();
        if (layer != null && center != null) {
            sign = layer.createMarker(R.drawable.map_departure_parking_default, center, 1f, 0.5f, 1f, 0);
        }
    }

    private void removeSign() {
        if (sign != null) {
            sign.remove();
            sign = null;
        }
    }

    public void release() {
        removeSign();
        if (outline != null) {
            outline.remove();
            outline = null;
        }
        center = null;
        listener = null;
    }
}
