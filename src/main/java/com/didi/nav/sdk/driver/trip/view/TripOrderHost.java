/*
 * Trip order host, built from a HostBuilder through the base order host.
 */
package com.didi.nav.sdk.driver.trip.view;

import com.didi.nav.sdk.common.host.HostBuilder;

/**
 * Host of the trip order view.
 */
public class TripOrderHost extends com.didi.nav.sdk.driver.order.trip.BaseOrderHost implements OrderViewContract.Host {
    public TripOrderHost(HostBuilder builder) {
        super(builder);
    }
}
