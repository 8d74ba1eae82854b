package com.didi.nav.sdk.common.core;

import com.didi.navi.outer.navigation.NaviRoute;

/** A route search's outcome, told once: the route found (with the search's recommendation text), or why none was. */
public interface RouteSearch {
    interface Callback {
        void onSuccess(NaviRoute route, String recommendInfo);

        void onFail(String errMsg);
    }
}
