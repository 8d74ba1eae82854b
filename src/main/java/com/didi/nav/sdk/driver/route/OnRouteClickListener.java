package com.didi.nav.sdk.driver.route;

/** Told when the driver taps a route (its id). */
public interface OnRouteClickListener {
    void onRouteClick(long routeId);
}
