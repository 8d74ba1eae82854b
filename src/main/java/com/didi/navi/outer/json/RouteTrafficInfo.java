package com.didi.navi.outer.json;

import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficSegment;

import java.util.List;

/** A route's traffic as the traffic service answers it: its stretches' times, and its events (as events, or as the raw navigation events while navigating). */
public class RouteTrafficInfo {
    public List<TrafficSegment> trafficSegments;
    public List<TrafficEvent> trafficEvents;
    public byte[] naviEvents;
}
