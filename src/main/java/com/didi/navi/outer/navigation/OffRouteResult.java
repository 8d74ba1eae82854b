package com.didi.navi.outer.navigation;

/** A route found after the car left its route, with the voice tip that goes with it. */
public class OffRouteResult {
    private final NaviRoute route;
    private final String voiceTip;

    public OffRouteResult(NaviRoute route, String voiceTip) {
        this.route = route;
        this.voiceTip = voiceTip;
    }

    public NaviRoute getRoute() {
        return route;
    }

    public boolean hasVoiceTip() {
        return voiceTip != null && voiceTip.length() > 0;
    }

    public String getVoiceTip() {
        return voiceTip;
    }
}
