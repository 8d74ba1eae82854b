package com.didichuxing.map.maprouter.sdk.base;

/** The route while the driver waits for the passenger at the pick-up point. */
public interface WaitingRouteDelegate extends RouteDelegate {
}
