package com.didi.nav.sdk.driver.order.base.presenter;

/** The order panels' base listener: told while the panel's bottom edge moves and where it settles (pixels). */
public interface BaseContract {
    interface Listener {
        void onMarginChanging(int margin);

        void onMarginChanged(int margin);
    }
}
