/*
 * Abstract base for navigation presenters. It keeps the business config given at construction and
 * answers context and map view requests from it. It also holds the status listener set later,
 * leaving the view lookup to subclasses.
 */
package com.didi.nav.sdk.driver.order.nav;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavBusiness;

public abstract class BaseNavPresenter<T> implements NavContract.NavPresenter<NavContract.StatusListener> {

    protected NavBusiness.BusinessConfig host;
    /**
     * Null until setListener is called.
     */
    protected NavContract.StatusListener listener;

    /**
     * host must be non-null, since getContext and getMapView call it without a check.
     */
    public BaseNavPresenter(NavBusiness.BusinessConfig host) {
        this.host = host;
    }

    @Override
    public Context getContext() {
        return host.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return host.getMapView();
    }

    @Override
    public void setListener(NavContract.StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public NavBusiness.BusinessConfig getBusinessConfig() {
        return host;
    }

    /**
     * T is the view type each subclass picks.
     */
    protected abstract T getNavView();
}
