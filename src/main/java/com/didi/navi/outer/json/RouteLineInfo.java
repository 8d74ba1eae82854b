package com.didi.navi.outer.json;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.traffic.TrafficSegment;

import java.util.List;

/** A route line of a traffic answer: its id, its points and the traffic along it. */
public class RouteLineInfo {
    public String routeId;
    public List<LatLng> geoPoints;
    public List<TrafficSegment> trafficSegments;
}
