package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.host.HostBuilder;

/** An order page's host, as built from its builder. */
public class BaseOrderHost {
    protected final HostBuilder builder;

    public BaseOrderHost(HostBuilder builder) {
        this.builder = builder;
    }
}
