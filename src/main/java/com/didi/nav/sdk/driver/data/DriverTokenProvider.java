package com.didi.nav.sdk.driver.data;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/** The signed-in driver's token for the navigation kit's requests, found through the service loader. */
@ServiceProviderInterface
public interface DriverTokenProvider {
    String getToken();
}
