/*
 * Supplies the driver token as a registered service provider, reading it on each call from the
 * shared ParamsManager user info.
 */
package com.didi.nav.driving.sdk.provider;

import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didi.nav.sdk.driver.data.DriverTokenProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(DriverTokenProvider.class)
public class DriverInfoProvider implements DriverTokenProvider {

    @Override
    public String getToken() {
        return ParamsManager.getInstance().getUserInfo().getToken();
    }
}
