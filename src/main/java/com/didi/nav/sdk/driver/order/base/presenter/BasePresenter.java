package com.didi.nav.sdk.driver.order.base.presenter;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;

/** An order panel's presenter: built in the navigation page's host, it tells the listener T it is given. */
public abstract class BasePresenter<T> {
    protected final NavContract.Host host;

    protected T listener;

    public BasePresenter(NavContract.Host host) {
        this.host = host;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    /** The listener as the presenter's own contract types it. */
    protected abstract T provideListener();

    public abstract Context getContext();

    public abstract MapView getMapView();
}
