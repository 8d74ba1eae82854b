package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationServiceProvider;

/**
 * The location service as the provider registry names it.
 */
public class LocationServiceProviderImpl extends LocationServiceImpl implements LocationServiceProvider {
}
