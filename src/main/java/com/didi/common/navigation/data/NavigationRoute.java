package com.didi.common.navigation.data;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.navi.core.model.route.RouteSegment;

import java.util.List;

/** A route that navigation draws and follows: its points, ends, time, length, segments and names. */
public interface NavigationRoute {
    List<LatLng> getOriginalPoints();

    List<LatLng> getPoints();

    LatLng getStartPoint();

    LatLng getEndPoint();

    int getEta();

    String getDistance();

    String getRouteId();

    int getRouteType();

    int getRemainDistance(int currentPoint);

    List<RouteSegment> getSegments();

    List<Integer> getSegmentIndexes();

    String getRouteLabel();

    List<String> getRoadNames();

    boolean isCongested();

    boolean isPreferredRoute();

    LineOptions.ColorSegment[] getColorSegments();
}
