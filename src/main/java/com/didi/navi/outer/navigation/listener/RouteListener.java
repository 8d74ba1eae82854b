package com.didi.navi.outer.navigation.listener;

import com.didi.navi.outer.navigation.NavigationStateWrapper;

/** Hears a route request's state: started, answered, failed, timed out (the request's type and code in the wrapper). */
public interface RouteListener {
    void onStateStart(NavigationStateWrapper wrapper);

    void onStateResult(NavigationStateWrapper wrapper);

    void onStateError(NavigationStateWrapper wrapper);

    void onStateTimeout(NavigationStateWrapper wrapper);
}
