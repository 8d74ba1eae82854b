package com.didi.nav.sdk.common.route;

import com.didi.navi.outer.navigation.NavigationRoute;

/** The navigation kit's route requests. */
public interface RouteApi {
    /** A route request's outcome: the route (with the search's recommendation text), a failure, or the retries given up. */
    interface RouteCallback {
        void onSuccess(NavigationRoute route, String recommendInfo);

        void onFail(String message);

        void onRetryFail();
    }
}
