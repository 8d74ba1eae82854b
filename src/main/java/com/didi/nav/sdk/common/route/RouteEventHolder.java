package com.didi.nav.sdk.common.route;

import com.didi.navi.outer.navigation.DynamicRouteListener;

/**
 * Keeps the route offer the page is showing (a rapid, toll route or a dynamic route) until the
 * driver chooses, so it can be shown again or cleared.
 */
public class RouteEventHolder {

    /** A faster route with tolls: its time, toll, message and information kind. */
    public static class RapidRouteEvent {
        public final long eta;
        public final String tollMoney;
        public final String chooseNewMsg;
        public final int informationType;

        public RapidRouteEvent(long eta, String tollMoney, String chooseNewMsg, int informationType) {
            this.eta = eta;
            this.tollMoney = tollMoney;
            this.chooseNewMsg = chooseNewMsg;
            this.informationType = informationType;
        }
    }

    /** A better route: its kind, the window it shows in and its texts. */
    public static class DynamicRouteEvent {
        public final int type;
        public final int windowType;
        public final DynamicRouteListener.TextParam textParam;

        public DynamicRouteEvent(int type, int windowType, DynamicRouteListener.TextParam textParam) {
            this.type = type;
            this.windowType = windowType;
            this.textParam = textParam;
        }
    }

    private RapidRouteEvent rapidRouteEvent;
    private DynamicRouteEvent dynamicRouteEvent;

    public void set(RapidRouteEvent event) {
        this.rapidRouteEvent = event;
    }

    public void set(DynamicRouteEvent event) {
        this.dynamicRouteEvent = event;
    }

    public RapidRouteEvent getRapidRouteEvent() {
        return rapidRouteEvent;
    }

    public DynamicRouteEvent getDynamicRouteEvent() {
        return dynamicRouteEvent;
    }
}
