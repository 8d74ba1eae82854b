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
}
