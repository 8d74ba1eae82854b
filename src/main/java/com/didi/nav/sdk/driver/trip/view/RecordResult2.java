/*
 * Trip order view that forwards the full-navigation switch to its order view and exposes its
 * presenter and business config through casts.
 */
package com.didi.nav.sdk.driver.trip.view;

import com.didi.nav.sdk.config.BusinessConfig;

/**
 * Order view of the trip.
 */
public class RecordResult2 extends com.didi.nav.sdk.driver.order.trip.BaseOrderView implements OrderViewContract.View {


    @Override
    public void setFullNav(boolean fullNav) {
        tripOrderView.setFullNav(fullNav);
    }

    protected OrderViewContract.Presenter presenter() {
        // Throws ClassCastException if the inherited presenter is not an
        // OrderViewContract.Presenter.
        return (OrderViewContract.Presenter) presenter;
    }


    @Override
    public BusinessConfig getBusinessConfig() {
        // Throws ClassCastException if orderContext is not a BusinessConfig.
        return (BusinessConfig) orderContext;
    }

    public RecordResult2(BusinessConfig businessConfig) {
        super(businessConfig);
    }

    @Override
    protected Object getPresenter() {
        return presenter();
    }


}
