package com.didi.sdk.business.core.broadorder.api.model;

/** What the broadcast order filters read of an order. */
public interface OrderInfo {

    String getOrderId();

    int getOrderType();

    /** Played even where orders are otherwise held back. */
    boolean isForcePlay();

    boolean isSerialOrder();

    boolean isFastOrder();
}
