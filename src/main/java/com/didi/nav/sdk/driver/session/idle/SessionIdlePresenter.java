package com.didi.nav.sdk.driver.session.idle;

import com.didi.nav.sdk.driver.staticorder.cruise.CruisePresenter;

/** The idle session's presenter: with no order in the session the map follows the car, as when cruising. */
public class SessionIdlePresenter extends CruisePresenter {
    public SessionIdlePresenter(SessionIdleController controller) {
        super(controller, "", 0);
    }
}
