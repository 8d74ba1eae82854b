package com.didi.sdk.map.common.departure.circle;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.widget.ripple.Ripple;
import com.didi.sdk.map.common.departure.callback.DepartureCircleCallback;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.DragBorderInfo;
import com.sdk.poibase.model.poi.FenceInfo;

/**
 * The circle a departure pin may be dragged in, around the start the page opened with (Ripple's
 * largest radius): whether the pin left it, its nearest recommended start, and the zoom that shows it.
 */
public class CircleController {
    private final MapHost mapHost;
    private Circle circle;
    private RpcPoi selected;
    private boolean overTipShown;
    private String circleKey;
    private FenceDrawer fenceDrawer;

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

    /** Draws the circle around the page's start for a departure, unless it stands already. */
    public void showCircle(String key) {
        showCircle(key, null);
    }

    public void showCircle(String key, DepartureCircleCallback callback) {
        if (circle == null || !TextUtils.equals(key, circleKey)) {
            show(DepartureLocationStore.getInstance().getStartPoi(), callback);
            circleKey = key;
        }
    }

    /** Moves the departure's circle to the centre of the border the server drew, if it gave one. */
    public void showCircle(DragBorderInfo border, String key) {
        showCircle(key);
        if (circle != null && border != null && border.centerPos != null && border.centerPos.base_info != null) {
            circle.setCenter(new LatLng(border.centerPos.base_info.lat, border.centerPos.base_info.lng));
        }
    }

    /** Draws the start fence (none without one). */
    public void showCircle(FenceInfo startFence) {
        if (fenceDrawer == null) {
            fenceDrawer = new FenceDrawer(mapHost);
        }
        fenceDrawer.showFence(startFence);
    }

    /**
     * Whether the point lies in the circle's outer area (past its edge), as the departure look-up
     * task reads it (its "在圆外" branches).
     */
    public boolean isInCircle(LatLng latLng) {
        return isOverCircle(latLng);
    }

    public void hideCircle() {
        destroy();
    }

    /** Takes the circle and the start fence off the map. */
    public void clear() {
        destroy();
        if (fenceDrawer != null) {
            fenceDrawer.clearFence();
        }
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
        selected = null;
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
