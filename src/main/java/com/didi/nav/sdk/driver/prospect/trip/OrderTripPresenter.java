package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.host.HostView;

public class OrderTripPresenter extends com.didi.nav.sdk.driver.order.trip.BaseOrderView implements TripContract.IView {

    @Override
    protected Object getPresenter() {
        return getViewCallback();
    }

    public OrderTripPresenter(HostView hostView) {
        super(hostView);
    }

    protected TripContract.ViewCallback getViewCallback() {
        // Unchecked cast: a presenter that is not a ViewCallback throws ClassCastException here,
        // unlike the null-returning lookup in WaitView.
        return (TripContract.ViewCallback) presenter;
    }

    @Override
    public void setNeedBehind(boolean needBehind) {
        lightView.setBehind(needBehind);
    }

    @Override
    public HostView getBusinessConfig() {
        return (HostView) orderContext;
    }

}
