package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.LaunchServiceProvider;

/**
 * The app's launch provider, as the service registry lists it under the business kit's LaunchServiceProvider; no caller asks it for anything.
 */
public class LaunchDelegate implements LaunchServiceProvider {
}
