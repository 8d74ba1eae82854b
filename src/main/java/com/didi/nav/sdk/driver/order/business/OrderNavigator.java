package com.didi.nav.sdk.driver.order.business;

import com.didi.nav.sdk.common.NavigationAdapter;

/** An order page's navigator: the navigation adapter its order is routed through. */
public class OrderNavigator implements OrderContract.Navigator {
    protected final NavigationAdapter navigationAdapter;

    public OrderNavigator(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }
}
