/*
 * Order view built on a navigation adapter; it adds nothing to the base view beyond taking on the
 * static-order view interface.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixseqtrsa;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.BaseOrderView;

public class StaticOrderManager extends BaseOrderView implements StaticOrderContract.StaticOrderView {
    public StaticOrderManager(NavigationAdapter navigationAdapter) {
        super(navigationAdapter);
    }
}
