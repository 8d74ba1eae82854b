package com.didi.nav.driving.sdk.impl;

import com.didi.nav.driving.sdk.provider.DrivingProvider;

/**
 * The driver app's driving provider, listed under DrivingProvider by the service registry.
 */
public class DrivingProviderImpl implements DrivingProvider {
}
