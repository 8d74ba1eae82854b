package com.didichuxing.map.maprouter.sdk.base;

/**
 * What the map router starts an order trip presenter with (order.trip.BaseTripPresenter.onStart): the
 * order's stage and where its trip goes; the presenter tells it back when the full navigation opens or
 * closes, through the listener the router set.
 */
public class BaseOrder extends OrderInfo {
    /** The router's side: the full navigation of the order opened or closed. */
    public interface Listener {
        void onFullNavChanged(String orderId, boolean open);
    }

    /** 0 on the way to the passenger, 1 waiting for the passenger, 2 on the trip. */
    protected final int stage;
    protected final OrderDestination destination;
    private Listener listener;

    public BaseOrder(int stage, OrderDestination destination) {
        this.stage = stage;
        this.destination = destination;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void notifyFullNav(boolean open) {
        if (listener != null) {
            listener.onFullNavChanged(destination == null ? null : destination.oid, open);
        }
    }
}
