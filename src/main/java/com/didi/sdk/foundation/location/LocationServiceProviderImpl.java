package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.business.api.extension.LocationExtension;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The location service as the provider registry names it.
 */
@ServiceProvider(LocationServiceProvider.class)
public class LocationServiceProviderImpl extends LocationServiceImpl implements LocationServiceProvider {

    /** The location part's extension, as the registry lists it under LocationExtension; no caller asks it for anything. */
    public static class LocationExtensionImpl implements LocationExtension {
    }
}
