/*
 * Singleton that forwards listener registration and event posting to the package-private static
 * dispatcher. The nested holder class creates the single instance when getInstance is first
 * called. Every caller of getInstance shares one listener list.
 */
package com.peltelin.driver.order_serving.event;

/**
 * 订单事件分发中心
 */
public final class OrderEventCenter {
    public static OrderEventCenter getInstance() {
        return Holder.INSTANCE;
    }

    private OrderEventCenter() {
    }

    public void addListener(OrderEventListener listener) {
        OrderEventDispatcher.addListener(listener);
    }


    public void removeListener(OrderEventListener listener) {
        OrderEventDispatcher.removeListener(listener);
    }

    /** Hands the event to every registered listener. */
    public void post(OrderEvent orderEvent) {
        OrderEventDispatcher.dispatch(orderEvent);
    }

    private static final class Holder {
        static final OrderEventCenter INSTANCE = new OrderEventCenter();
    }
}
