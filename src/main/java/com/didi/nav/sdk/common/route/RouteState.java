package com.didi.nav.sdk.common.route;

/** Who hears the route windows' outcome: a listener of the route events and a callback of the route chosen. */
public class RouteState {

    /** Hears the route events of the windows shown. */
    public interface RouteListener {
    }

    /** Hears the route the driver chose in a window. */
    public interface RouteCallback {
    }

    private RouteListener routeListener;
    private RouteCallback routeCallback;

    public void setRouteListener(RouteListener routeListener) {
        this.routeListener = routeListener;
    }

    public void setRouteListener(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    public RouteListener getRouteListener() {
        return routeListener;
    }

    public RouteCallback getRouteCallback() {
        return routeCallback;
    }
}
