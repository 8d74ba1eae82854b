package com.didi.nav.sdk.driver.data;

/**
 * The host's provider of the navigation kit's driver data, found through the service registry. No
 * caller asks it anything yet, so the contract carries no member.
 */
public interface DriverDataProvider {
}
