package com.didi.sdk.business.api;

/** The contact kit's view of an order: what a call to its passenger is made for. */
public interface ContactServiceProvider {

    interface ContactOrderInfo {
        String getOrderId();
    }
}
