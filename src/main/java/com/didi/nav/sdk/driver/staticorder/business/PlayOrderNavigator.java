/*
 * Navigator for play orders: adds nothing to the base order navigator and only passes it the
 * adapter.
 */
package com.didi.nav.sdk.driver.staticorder.business;

import com.didi.nav.sdk.common.NavigationAdapter;

public class PlayOrderNavigator extends com.didi.nav.sdk.driver.order.business.OrderNavigator
        implements PlayOrderContract.Navigator {

    public PlayOrderNavigator(NavigationAdapter navigationAdapter) {
        super(navigationAdapter);
    }

}
