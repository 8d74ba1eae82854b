package com.didi.nav.sdk.driver.staticorder.business;

import com.didi.nav.sdk.driver.order.business.OrderContract;

/** The play-order page's roles: its navigator, an order navigator. */
public interface PlayOrderContract {
    /** Told of the order's state and of the navigation page shown, as the host changes them. */
    interface Presenter {
        void onStateChanged(int state);

        void onNaviPageChanged(int pageIndex);
    }

    interface Navigator extends OrderContract.Navigator {
    }
}
