/*
 * Cancellation broadcast action names; StatusBroadcaster relays the passenger and driver ones as
 * order state 7.
 */
package com.peltelin.driver.order_serving;

public interface OrderCancelActions {
    String orderCanceledByDriverAction = "action_order_canceled_by_driver";
    String orderBottomClickAction = "action_order_bottom_click";
    String orderCancelByPassengerAction = "action_order_cancel_by_passenger";
    String serialOrderCanceledAction = "action_serial_order_canceled";
}
