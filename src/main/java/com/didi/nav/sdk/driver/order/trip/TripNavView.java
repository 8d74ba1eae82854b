package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.context.NavContext;

/** The navigation side of a trip page, over the navigation's context. */
public class TripNavView {
    protected final NavContext navContext;

    public TripNavView(NavContext navContext) {
        this.navContext = navContext;
    }
}
