package com.didi.nav.sdk.common.host;

/** What an order page's host is built from. */
public interface HostBuilder {
}
