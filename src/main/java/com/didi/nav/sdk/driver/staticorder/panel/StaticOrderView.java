/*
 * Gives the static-order map view the empty marker role; all behavior comes from BaseOrderView on
 * the navigation adapter.
 */
package com.didi.nav.sdk.driver.staticorder.panel;

import com.didi.nav.sdk.common.NavigationAdapter;

public class StaticOrderView extends com.didi.nav.sdk.driver.order.base.BaseOrderView implements StaticOrderPanelContract.Marker {
    public StaticOrderView(NavigationAdapter mapAdapter) {
        super(mapAdapter);
    }
}
