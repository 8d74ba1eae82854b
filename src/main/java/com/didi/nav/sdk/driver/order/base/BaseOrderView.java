package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.common.NavigationAdapter;

/** The map side of an order page: the navigation adapter it draws the order's route and markers through. */
public class BaseOrderView {
    protected final NavigationAdapter navigationAdapter;

    public BaseOrderView(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }
}
