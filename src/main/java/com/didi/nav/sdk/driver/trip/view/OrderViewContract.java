package com.didi.nav.sdk.driver.trip.view;

import com.didi.nav.sdk.config.BusinessConfig;

/**
 * Contract between the order view, its presenter and its host.
 */
public interface OrderViewContract {

    /**
     * What the presenter and host may ask of the trip order view.
     */
    interface View {

        void setFullNav(boolean fullNav);

        BusinessConfig getBusinessConfig();
    }

    interface Presenter {
    }

    interface Host {
    }
}
