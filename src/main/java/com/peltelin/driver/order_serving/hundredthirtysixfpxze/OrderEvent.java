package com.peltelin.driver.order_serving.hundredthirtysixfpxze;

/**
 * Plain mutable holder with no validation; any field may be null or zero.
 */
public class OrderEvent {
    public double timestamp;
    public int code;

    public String message;
    public String payload;
}
