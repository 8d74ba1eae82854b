package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.DriverServiceProvider;

/**
 * The app's driver provider, as the service registry lists it under the business kit's DriverServiceProvider; no caller asks it for anything.
 */
public class DriverDelegate implements DriverServiceProvider {
}
