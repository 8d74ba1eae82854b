package com.didi.nav.sdk.common.navigation.contract;

/** The navigation's callbacks a host sets on the page. */
public interface INavigation {

    /** Hears the navigation's voice. */
    interface NavTtsCallback {
    }

    /** Hears the navigation close. */
    interface NavCloseCallback {
    }

    /** Hears the remaining time and distance. */
    interface EtaEdaInfoCallback {
    }
}
