package com.didi.nav.sdk.common.navigation.contract;

/** The navigation (second version) as a host drives it. */
public interface NavigationV2 {

    /** Hears the navigation's course. */
    interface NavigationListener {
    }
}
