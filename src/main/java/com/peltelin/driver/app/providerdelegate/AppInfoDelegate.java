package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.AppInfoServiceProvider;

/**
 * The app's app-info provider, as the service registry lists it under the business kit's AppInfoServiceProvider; no caller asks it for anything.
 */
public class AppInfoDelegate implements AppInfoServiceProvider {
}
