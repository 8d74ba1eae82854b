/*
 * Registers a business id supplier through the service-provider annotation; it always returns the
 * fixed value 9007.
 */
package com.didi.nav.driving.sdk.provider;

import com.didi.nav.driving.sdk.api.BusinessIdSupplier;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(BusinessIdSupplier.class)
public class BusinessIdProvider implements BusinessIdSupplier {
    @Override
    public int getBusinessId() {
        return 9007;
    }
}
