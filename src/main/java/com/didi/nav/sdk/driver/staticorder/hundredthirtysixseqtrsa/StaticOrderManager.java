package com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.mvp.OrderManager;

/**
 * An OrderManager tagged as the static-order view; all behaviour comes from OrderManager.
 */
public class StaticOrderManager extends OrderManager implements StaticOrderContract.StaticOrderView {
    public StaticOrderManager(NavigationAdapter navigationAdapter) {
        super(navigationAdapter);
    }
}
