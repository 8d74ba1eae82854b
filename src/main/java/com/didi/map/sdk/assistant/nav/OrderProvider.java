package com.didi.map.sdk.assistant.nav;

/** The order in progress, if any. */
public interface OrderProvider {
    String getOrderId();
}
