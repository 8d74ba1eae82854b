package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.OrderServiceProvider;

/**
 * The app's order provider, as the service registry lists it under the business kit's OrderServiceProvider; no caller asks it for anything.
 */
public class OrderDelegate implements OrderServiceProvider {
}
