/*
 * Wraps a list of walking points as a NavigationRoute and answers only from those points. The
 * start point, end point and distance need at least two points. Every other getter returns a fixed
 * empty value, null, zero or false.
 */
package com.didi.sdk.walknavigationline.model;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.common.navigation.data.NavigationRoute;
import com.didi.navi.core.model.route.RouteSegment;
import com.didi.sdk.walknavigationline.util.WalkDistanceUtil;

import java.util.List;

public class WalkRouteInfo implements NavigationRoute {

    private List<LatLng> points;

    public WalkRouteInfo(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public List<LatLng> getOriginalPoints() {
        return null;
    }

    @Override
    public List<LatLng> getPoints() {
        // Returns the stored list itself rather than a copy, so changes made by the constructor's
        // caller show through here.
        return points == null ? null : points;
    }

    @Override
    public LatLng getStartPoint() {
        // A single point counts as no route, so both start and end are null for lists shorter than
        // two.
        return points != null && points.size() >= 2 ? points.get(0) : null;
    }

    @Override
    public LatLng getEndPoint() {
        return points != null && points.size() >= 2 ? points.get(points.size()-1) : null;
    }

    @Override
    public int getEta() {
        return 0;
    }

    @Override
    public String getDistance() {
        if (points != null && points.size() >= 2) {
            // This is the distance between the first and last points only, truncated to an int.
            // Intermediate points are ignored, so a winding or looping path reports less than its
            // walked length.
            int distance = (int) (WalkDistanceUtil.DEFAULT.distance(points.get(0), points.get(points.size()-1)));

            // A zero or negative result, for example from identical endpoints, becomes an empty
            // string instead of "0".
            return distance > 0 ? String.valueOf(distance) : "";
        } else {
            return "";
        }
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public int getRouteType() {
        return 0;
    }

    @Override
    public int getRemainDistance(int currentPoint) {
        return 0;
    }

    @Override
    public List<RouteSegment> getSegments() {
        return null;
    }

    @Override
    public List<Integer> getSegmentIndexes() {
        return null;
    }

    @Override
    public String getRouteLabel() {
        return "";
    }

    @Override
    public List<String> getRoadNames() {
        return null;
    }

    @Override
    public boolean isCongested() {
        return false;
    }

    @Override
    public boolean isPreferredRoute() {
        return false;
    }

    @Override
    public LineOptions.ColorSegment[] getColorSegments() {
        return new LineOptions.ColorSegment[0];
    }

}
