package com.didi.nav.sdk.driver.session.idle;

import com.didi.nav.sdk.business.BusinessConfig;
import com.didi.nav.sdk.driver.order.base.BaseOrderPanel;

/** The idle scene's panel: the host's business config it is laid out from, whose map the scene's presenter shows. */
public class SessionIdleController extends BaseOrderPanel {
    public SessionIdleController(BusinessConfig host) {
        super(host);
    }
}
