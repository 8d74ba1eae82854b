package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The location service as the provider registry names it.
 */
@ServiceProvider(LocationServiceProvider.class)
public class LocationServiceProviderImpl extends LocationServiceImpl implements LocationServiceProvider {
}
