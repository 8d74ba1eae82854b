package com.didi.nav.sdk.driver.staticorder.presenter;

import com.didi.nav.sdk.driver.order.presenter.OrderContract;

/** The play-order page's roles: its route requester, an order route requester. */
public interface PlayOrderContract {
    /** Told of the order's stage and status as the host changes them. */
    interface Presenter {
        void onStageChanged(int stage);

        void onStatusChanged(int status);
    }

    interface RouteRequester extends OrderContract.RouteRequester {
    }
}
