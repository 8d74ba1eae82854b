package com.didi.common.navigation.data;

import android.location.Location;

import com.didi.common.map.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A route that navigation follows; the navigation engines hand it through as they get it. Made from a
 * route's points, it tells its ends, how many points it has and each stretch's length.
 */
public class NaviRoute {
    private final NavigationRoute route;

    public NaviRoute() {
        this(null);
    }

    public NaviRoute(NavigationRoute route) {
        this.route = route;
    }

    public LatLng getStartGeo() {
        return route == null ? null : route.getStartPoint();
    }

    public LatLng getEndGeo() {
        return route == null ? null : route.getEndPoint();
    }

    public int getPointCount() {
        return points().size();
    }

    /** The length in metres from point index to the next; past the last point there is none (an exception). */
    public int getSegmentDistance(int index) {
        List<LatLng> points = points();
        LatLng from = points.get(index);
        LatLng to = points.get(index + 1);
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return Math.round(result[0]);
    }

    private List<LatLng> points() {
        List<LatLng> points = route == null ? null : route.getPoints();
        return points == null ? Collections.<LatLng>emptyList() : points;
    }
}
