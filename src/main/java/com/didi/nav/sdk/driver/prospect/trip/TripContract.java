package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.host.HostView;

/** The prospect trip page's roles: its presenter, its view and the callback the presenter is to the view. */
public interface TripContract {
    interface Presenter {
    }

    /** The trip view: whether its light bar sits behind the page, and the host view it is built in. */
    interface IView {
        void setNeedBehind(boolean needBehind);

        HostView getBusinessConfig();
    }

    interface ViewCallback {
    }
}
