package com.didi.nav.sdk.common.utils;

import com.didi.map.core.element.TrafficEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the traffic events on the route the engine last sent and reports each new set (how many,
 * for which order, on which page and map).
 */
public class DynamicRouteManager {
    private final List<TrafficEvent> trafficEvents = new ArrayList<>();

    /** map: 1 the maker's map, 2 another. */
    public void onSetTrafficEvent(List<TrafficEvent> events, String orderTag, String remain, boolean fullNav, int map) {
        trafficEvents.clear();
        if (events != null) {
            trafficEvents.addAll(events);
        }
        TrackUtils.newEvent("nav_traffic_events").add("order", orderTag).add("count", trafficEvents.size())
                .add("remain", remain).add("page", fullNav ? 3 : 4).add("map", map).report();
    }

    public List<TrafficEvent> getTrafficEvents() {
        return new ArrayList<>(trafficEvents);
    }

    public void release() {
        trafficEvents.clear();
    }
}
