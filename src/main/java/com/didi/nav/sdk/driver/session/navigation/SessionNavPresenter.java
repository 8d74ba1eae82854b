package com.didi.nav.sdk.driver.session.navigation;

import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.hundredthirtysixqveafzck.SessionPresenter;
import com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter;

/** A session's navigation to its pick-up: the pick-up navigation, over the session's trip view. */
public class SessionNavPresenter extends PickupNavPresenter {
    public SessionNavPresenter(SessionPresenter view, String orderId, int orderStage) {
        super(view, orderId, orderStage);
    }
}
