package com.didi.navi.outer.navigation;

/** The navigation's callbacks to its caller. */
public final class NavigationCallbacks {
    private NavigationCallbacks() {
    }

    /** A route search's course: started, then its answer (the routes found, or the error), or failed without one. */
    public interface SearchRouteCallback {
        void onSearchRouteStart();

        void onSearchRouteResult(SearchRouteResultWrapper wrapper);

        void onSearchRouteFail();
    }

    /** The engine's guidance as it drives, under the driver controller's name. */
    public interface NaviCallback extends com.didi.navi.outer.navigation.callback.NaviListener {
    }

    /** The engine's search for a new route after the car left its route, under the driver controller's name. */
    public interface SearchOffRouteCallback extends com.didi.navi.outer.navigation.offroute.OffRouteSearchListener {
    }

    /** Hears the route's dynamic updates while they run (started and stopped by the driver controller). */
    public interface NavDynamicUpdateCallback {
    }
}
