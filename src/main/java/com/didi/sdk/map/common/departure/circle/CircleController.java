package com.didi.sdk.map.common.departure.circle;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.widget.ripple.Ripple;
import com.didi.sdk.map.common.departure.callback.DepartureCircleCallback;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.sdk.poibase.model.RpcPoi;

/**
 * The circle a departure pin may be dragged in, around the start the page opened with (Ripple's
 * largest radius): whether the pin left it, its nearest recommended start, and the zoom that shows it.
 */
public class CircleController {
    private final MapHost mapHost;
    private Circle circle;
    private RpcPoi selected;
    private boolean overTipShown;

    public CircleController(MapHost mapHost) {
        this.mapHost = mapHost;
    }

    /** Draws the circle around a valid start; none without one. */
    public void show(RpcPoi startPoi, DepartureCircleCallback callback) {
        destroy();
        if (startPoi == null || !startPoi.isBaseInfoValid() || mapHost.getMap() == null) {
            return;
        }
        LatLng center = new LatLng(startPoi.base_info.lat, startPoi.base_info.lng);
        circle = mapHost.getMap().addCircle(new CircleOptions().center(center).radius(Ripple.MAX_RADIUS)
                .fillColor(ContextCompat.getColor(mapHost.getContext(), R.color.mappoiselect_departure_sensing_circle)));
    }

    public void destroy() {
        if (circle != null) {
            mapHost.getMap().remove(circle);
            circle = null;
        }
        clearSelection();
        overTipShown = false;
    }

    /** Whether the point lies outside the circle (never without one). */
    public boolean isOverCircle(LatLng latLng) {
        if (circle == null || latLng == null) {
            return false;
        }
        LatLng center = circle.getCenter();
        return GeoUtils.calculateDistance(center.longitude, center.latitude, latLng.longitude, latLng.latitude)
                > circle.getRadius();
    }

    /** The recommended start inside the circle nearest the point, kept as the selection. */
    public RpcPoi findNearestPoi(LatLng latLng, int searchScene) {
        if (circle == null || latLng == null || DepartureLocationStore.getInstance().getRecStartPoints() == null) {
            return null;
        }
        double nearestDistance = Double.MAX_VALUE;
        for (RpcPoi poi : DepartureLocationStore.getInstance().getRecStartPoints()) {
            LatLng at = new LatLng(poi.base_info.lat, poi.base_info.lng);
            double distance = GeoUtils.calculateDistance(latLng.longitude, latLng.latitude, at.longitude, at.latitude);
            if (!isOverCircle(at) && distance < nearestDistance) {
                selected = poi;
                nearestDistance = distance;
            }
        }
        return selected;
    }

    public void clearSelection() {
        selected = null;
    }

    /** The tip that the pin is out of the circle. */
    public void showOverTip() {
        overTipShown = true;
    }

    public void hideOverTip() {
        overTipShown = false;
    }

    /** The zoom that shows the whole circle inside the padding, or 0 without a circle. */
    public float getBestLevel(Map map, LatLng latLng, Padding padding) {
        if (circle == null || map == null || latLng == null) {
            return 0;
        }
        double radius = circle.getRadius() / 111_320d;
        LatLng center = circle.getCenter();
        Padding p = padding == null ? new Padding() : padding;
        return map.calculateZoomToSpanLevel(p.left, p.right, p.top, p.bottom,
                new LatLng(center.latitude - radius, center.longitude - radius),
                new LatLng(center.latitude + radius, center.longitude + radius));
    }
}
