package com.didi.nav.sdk.common.route;

import com.didi.navi.outer.navigation.NavRoute;

/** Fetches one route for an order page. */
public final class SingleRouteFetcher {
    private SingleRouteFetcher() {
    }

    /** Hears the route fetched with its recommendation text, a failure by its code, or that the retries ran out. */
    public interface GetSingleRouteCallback {
        void onSuccess(NavRoute route, String recommendInfo);

        void onFail(String errorMsg);

        void onRetryFail();
    }
}
