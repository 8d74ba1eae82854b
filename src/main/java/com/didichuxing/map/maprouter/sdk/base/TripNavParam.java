package com.didichuxing.map.maprouter.sdk.base;

/** A prospect order's trip: its stage and where it goes; told when its full navigation starts and closes. */
public class TripNavParam extends NavParam {
    public TripNavParam(int stage, OrderDestination destination) {
        super(stage, destination);
    }

    public int getOrderStage() {
        return stage;
    }

    public OrderDestination getTripInfo() {
        return destination;
    }

    public void onFullNavStarted() {
        notifyFullNav(true);
    }

    public void onFullNavClosed() {
        notifyFullNav(false);
    }
}
