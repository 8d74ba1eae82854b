package com.peltelin.driver.order_serving.cancel;

/**
 * Data of an order cancel event.
 */
public class CancelInfo {
    public String orderId;
    public String speechText;
    public String ttsText;
    public String orderDescription;
    public int cancelType;
    public String remark;
    public boolean showTripEnd;
    /** The cancelled order as the cache held it (none when not cached). */
    public com.peltelin.driver.order_serving.serving.model.NOrderInfo order;
}
