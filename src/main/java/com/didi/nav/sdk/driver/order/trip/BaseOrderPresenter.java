package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.context.NavContext;

/** A trip page's presenter base, over the navigation's context its page runs in. */
public class BaseOrderPresenter {
    protected final NavContext context;

    public BaseOrderPresenter(NavContext context) {
        this.context = context;
    }
}
