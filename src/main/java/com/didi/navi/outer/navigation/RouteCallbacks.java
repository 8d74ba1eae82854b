package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** The callbacks of the navigation's route requests. */
public final class RouteCallbacks {
    private RouteCallbacks() {
    }

    /** A route search: started, each answer, and no more answers to come. */
    public interface SearchRouteCallback {
        void onSearchStart();

        void onSearchResult(SearchRouteResultWrapper result);

        void onSearchFinish();
    }

    /** A new route asked for after leaving the route: started, answered (and whether it was a retry), timed out. */
    public interface RerouteCallback {
        void onRerouteStart(int type);

        void onRerouteResult(ArrayList<NaviRoute> routes, String errorCode, boolean retrying);

        void onRerouteTimeout();
    }
}
