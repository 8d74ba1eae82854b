package com.didi.nav.sdk.driver.trip.preview;

import com.didi.nav.sdk.business.BusinessConfig;
import com.didi.nav.sdk.driver.order.base.BaseOrderPanel;

/** The preview scene's panel: the host's business config it is laid out from, whose map the scene's presenter shows. */
public class TripPreviewController extends BaseOrderPanel {
    public TripPreviewController(BusinessConfig host) {
        super(host);
    }
}
