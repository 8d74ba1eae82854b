/*
 * Groups the view, host and callback roles for the trip overview; only View declares a method.
 */
package com.didi.nav.sdk.driver.prospect.trip;

/**
 * 行程导航全览
 */
public interface ProspectTripContract {


    interface View {
        void setRouteParamsMissing(boolean isGone);
    }

    interface Host {
    }

    interface Callback {
    }
}
