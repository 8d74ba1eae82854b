package com.didi.nav.sdk.common.route;

/** A route's time and distance left: eta in seconds, eda in metres. */
public class RouteTimeInfo {
    public final long eta;
    public final long eda;

    public RouteTimeInfo(long eta, long eda) {
        this.eta = eta;
        this.eda = eda;
    }
}
