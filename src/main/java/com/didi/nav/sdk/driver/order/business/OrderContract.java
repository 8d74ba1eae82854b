package com.didi.nav.sdk.driver.order.business;

/** An order business page's roles: the navigator that routes its order. */
public interface OrderContract {
    interface Navigator {
    }
}
