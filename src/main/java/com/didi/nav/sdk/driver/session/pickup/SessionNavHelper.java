package com.didi.nav.sdk.driver.session.pickup;

import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.nav.sdk.driver.order.trip.TripOrder;

import java.util.List;

/** Fits the pick-up session's map (the navigator's map view) to the points given. */
public class SessionNavHelper implements TripOrder.NavHelper {
    private final MapView mapView;

    public SessionNavHelper(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void zoomToPoints(List<LatLng> points, int left, int top, int right, int bottom) {
        DidiMap map = mapView == null ? null : mapView.getMap();
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, right, top, bottom));
    }
}
