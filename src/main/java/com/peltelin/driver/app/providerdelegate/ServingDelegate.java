package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.serving.ServingServiceProvider;

/**
 * The app's serving provider, as the service registry lists it under the business kit's ServingServiceProvider; the kit's serving answers are ServingApi's own, and no caller asks this name for anything.
 */
public class ServingDelegate implements ServingServiceProvider {
}
