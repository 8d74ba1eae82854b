/*
 * Public mutable data holder for one order event; nothing here checks or fills its fields.
 */
package com.peltelin.driver.order_serving.event;

public class OrderEvent {
    public double fee;
    public int code;

    public String orderId;
    public String totalFee;
}
