package com.didichuxing.map.maprouter.sdk.base;

import com.didichuxing.map.maprouter.sdk.base.option.RouteOptions;

import java.util.List;

/** The map router kit's route source: the app tells the router the route of the order's step. */
public interface RouteDelegate {
    RoutePoint getStartPoint();

    RoutePoint getEndPoint();

    /** The stops on the way, or null for none. */
    List<PassWayPoint> getPassPoints();

    RouteExtendInfo getRouteExtra();

    RouteOptions getRouteOptions();

    boolean isRouteFixed();
}
