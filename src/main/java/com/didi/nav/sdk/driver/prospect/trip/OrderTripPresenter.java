package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.host.HostView;

public class OrderTripPresenter extends com.didi.nav.sdk.driver.order.trip.BaseOrderView implements TripContract.IView,
        ProspectTripContract.View, com.didi.nav.sdk.driver.order.trip.OrderTripContainer.Host {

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

    /** The trip's route points are missing (the prospect trip presenters tell it on start); kept for the page. */
    private boolean routeParamsMissing;

    @Override
    public void setRouteParamsMissing(boolean isGone) {
        routeParamsMissing = isGone;
    }

    /** The same, as the prospect business trip presenter tells it. */
    public void setRouteMissing(boolean missing) {
        setRouteParamsMissing(missing);
    }

    @Override
    public HostView getBusinessConfig() {
        return (HostView) orderContext;
    }

}
