/*
 * Plain stand-in for the native car navigation engine: its route helper's records.
 */
package com.didi.hawiinav.core.engine.car;

/** The car engine's route helper: the route record it hands its route listeners. */
public final class CarRouteHelper {
    private CarRouteHelper() {
    }

    /** A route as the car engine reports it. */
    public static class RouteInfo {
    }

    /** The engine's ask that a route be requested again: the route it is about. */
    public static class RefreshEvent {
        public final String routeId;

        public RefreshEvent(String routeId) {
            this.routeId = routeId;
        }
    }
}
