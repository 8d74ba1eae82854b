package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.business.BusinessConfig;

/** The panel side of an order page: the host's business config it is laid out from, and the callback it tells. */
public class BaseOrderPanel implements OrderContract.View {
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

    /** The panel's page is on the host's map. */
    @Override
    public android.content.Context getContext() {
        return businessConfig.getMapContext();
    }

    @Override
    public com.didi.map.outer.map.MapView getMapView() {
        return businessConfig.getMapView();
    }
}
