package com.didi.map.base;

import com.didi.map.core.element.TrafficEventElement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map engine's traffic event placed on a route: at point index + offset of that route. */
public class TrafficEventRoutePoint {
    public long eventId;
    public long routeId;
    public int pointIndex;
    public double offset;
    public int priority;
    /** The event's kind. */
    public int mType;

    /**
     * Events of the route still ahead of the car (at point index, offset), each with its distance ahead
     * counted in route points.
     */
    public static List<TrafficEventElement> filterTrafficEventPoints(List<TrafficEventRoutePoint> points, long routeId,
                                                                     int index, double offset) {
        List<TrafficEventElement> out = new ArrayList<>();
        if (points == null) {
            return out;
        }
        for (TrafficEventRoutePoint p : points) {
            if (p == null || p.routeId != routeId) {
                continue;
            }
            double ahead = (p.pointIndex - index) + (p.offset - offset);
            if (ahead >= 0) {
                out.add(new TrafficEventElement(p.eventId, ahead, p.priority));
            }
        }
        return out;
    }
}
