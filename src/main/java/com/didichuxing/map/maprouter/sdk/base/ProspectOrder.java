package com.didichuxing.map.maprouter.sdk.base;

/**
 * The same prospect order under the names the business presenter reads it by: its stage, its
 * destination, the full navigation opened, and the end of the navigation (arrived or closed).
 */
public class ProspectOrder extends TripNavParam {
    public ProspectOrder(int stage, OrderDestination destination) {
        super(stage, destination);
    }

    public int getStage() {
        return getOrderStage();
    }

    public OrderDestination getDestination() {
        return getTripInfo();
    }

    public void onFullNavOpened() {
        onFullNavStarted();
    }

    public void notifyArrived() {
        onFullNavClosed();
    }
}
