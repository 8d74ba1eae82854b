package com.didi.hawiinav.outer.state;

/** The route a passenger chose for the driver: its id (-1 none), whether the switch to it worked, and when. */
public class PassengerSwitchInfo {
    private final long routeId;
    private final boolean success;
    private final long selectTime;

    public PassengerSwitchInfo(long routeId, boolean success, long selectTime) {
        this.routeId = routeId;
        this.success = success;
        this.selectTime = selectTime;
    }

    public long getRouteId() {
        return routeId;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getSelectTime() {
        return selectTime;
    }
}
