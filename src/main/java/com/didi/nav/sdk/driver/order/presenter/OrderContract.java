package com.didi.nav.sdk.driver.order.presenter;

/** An order page's roles: the route requester that asks its order's routes. */
public interface OrderContract {
    interface RouteRequester {
    }
}
