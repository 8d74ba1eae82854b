package com.didi.nav.sdk.driver.staticorder.cruise;

import com.didi.nav.sdk.business.BusinessConfig;
import com.didi.nav.sdk.driver.order.base.BaseOrderPanel;

/** The cruise scene's panel: the host's business config it is laid out from, whose map the scene's presenter shows. */
public class CruiseController extends BaseOrderPanel {
    public CruiseController(BusinessConfig host) {
        super(host);
    }
}
