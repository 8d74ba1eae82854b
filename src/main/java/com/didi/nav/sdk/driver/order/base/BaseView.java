package com.didi.nav.sdk.driver.order.base;

import com.didi.nav.sdk.host.HostView;

/** A scene's view, built in the host view: it tells its presenter, once set, of what the user does. */
public abstract class BaseView {
    protected final HostView hostView;

    protected Object presenter;

    public BaseView(HostView hostView) {
        this.hostView = hostView;
    }

    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    /** The presenter as the view's own callback contract types it, null when it is not one. */
    protected abstract Object getCallbackObject();
}
