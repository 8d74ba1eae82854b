package com.didi.nav.driving.sdk.impl;

import com.didichuxing.bigdata.dp.locsdk.provider.LocationProvider;

/**
 * The driver app's provider for the location kit, listed under its LocationProvider by the service
 * registry.
 */
public class LocationProviderImpl implements LocationProvider {
}
