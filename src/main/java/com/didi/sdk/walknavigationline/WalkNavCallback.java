package com.didi.sdk.walknavigationline;

import com.didi.common.navigation.data.NavRouteResult;

/** A walking line's outcome: drawn along the walking route found (its length in metres and time in seconds), or failed with a code. */
public interface WalkNavCallback {
    void onFail(int errorCode);

    void onSuccess(NavRouteResult result, int distance, int duration);
}
