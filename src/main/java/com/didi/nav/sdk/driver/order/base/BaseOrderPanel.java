package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.business.BusinessConfig;

/** The panel side of an order page: the host's business config it is laid out from, and the callback it tells. */
public class BaseOrderPanel {
    protected final BusinessConfig businessConfig;

    protected OrderContract.Callback callback;

    public BaseOrderPanel(BusinessConfig businessConfig) {
        this.businessConfig = businessConfig;
    }

    public void setCallback(OrderContract.Callback callback) {
        this.callback = callback;
    }

    /** The callback as the panel's own contract types it; a panel narrows it. */
    protected Object obtainCallback() {
        return callback;
    }

    public BusinessConfig getBusinessConfig() {
        return businessConfig;
    }
}
