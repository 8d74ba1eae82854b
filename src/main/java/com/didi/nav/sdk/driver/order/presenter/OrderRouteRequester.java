package com.didi.nav.sdk.driver.order.presenter;

import com.didi.nav.sdk.common.NavigationAdapter;

/** An order page's route requester: the navigation adapter its routes are asked through. */
public class OrderRouteRequester implements OrderContract.RouteRequester {
    protected final NavigationAdapter navigationAdapter;

    public OrderRouteRequester(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }
}
