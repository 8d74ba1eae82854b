package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.RouterServiceProvider;

/**
 * The app's router provider, as the service registry lists it under the business kit's RouterServiceProvider; no caller asks it for anything.
 */
public class RouterDelegate implements RouterServiceProvider {
}
