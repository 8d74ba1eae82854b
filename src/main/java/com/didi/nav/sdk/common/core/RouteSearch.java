package com.didi.nav.sdk.common.core;

import com.didi.navi.outer.navigation.NaviRoute;

/** A route search's start, then its outcome, told once: the route found (with the search's recommendation text), or why none was. */
public interface RouteSearch {
    interface Callback {
        /** The search has started; a caller that shows nothing meanwhile need not listen. */
        default void onStart() {
        }

        void onSuccess(NaviRoute route, String recommendInfo);

        void onFail(String errMsg);
    }
}
