package com.didi.nav.driving.sdk.api;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/** The business id that the driving kit's requests carry, found through the service loader. */
@ServiceProviderInterface
public interface BusinessIdSupplier {
    int getBusinessId();
}
