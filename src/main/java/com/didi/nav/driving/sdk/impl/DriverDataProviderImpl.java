package com.didi.nav.driving.sdk.impl;

import com.didi.nav.sdk.driver.data.DriverDataProvider;

/**
 * The driver app's driver data provider, listed under DriverDataProvider by the service registry.
 */
public class DriverDataProviderImpl implements DriverDataProvider {
}
