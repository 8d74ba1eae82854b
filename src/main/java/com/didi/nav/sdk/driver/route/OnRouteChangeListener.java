package com.didi.nav.sdk.driver.route;

/** Told when the route the driver's reported position is matched on changes (its id). */
public interface OnRouteChangeListener {
    void onRouteChanged(long routeId);
}
