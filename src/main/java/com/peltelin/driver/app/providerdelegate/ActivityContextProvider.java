package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.ActivityContextServiceProvider;

/**
 * The app's activity context provider, as the service registry lists it under the business kit's ActivityContextServiceProvider; no caller asks it for anything.
 */
public class ActivityContextProvider implements ActivityContextServiceProvider {
}
