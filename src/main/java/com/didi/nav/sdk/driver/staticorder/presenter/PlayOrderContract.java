package com.didi.nav.sdk.driver.staticorder.presenter;

import com.didi.nav.sdk.driver.order.presenter.OrderContract;

/** The play-order page's roles: its route requester, an order route requester. */
public interface PlayOrderContract {
    interface RouteRequester extends OrderContract.RouteRequester {
    }
}
