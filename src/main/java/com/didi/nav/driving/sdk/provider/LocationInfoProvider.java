package com.didi.nav.driving.sdk.provider;

import com.didi.nav.driving.sdk.params.NavParams;
import com.didichuxing.bigdata.dp.locsdk.provider.UserInfoProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Found via SPI; each getter reads the current user info from NavParams, so values follow login
 * changes.
 */
@ServiceProvider(UserInfoProvider.class)
public class LocationInfoProvider implements UserInfoProvider {

    @Override
    public String getPhone() {
        return NavParams.getInstance().getUserInfo().getPhone();
    }

    @Override
    public String getUid() {
        return NavParams.getInstance().getUserInfo().getUid();
    }

    @Override
    public String getToken() {
        return NavParams.getInstance().getUserInfo().getToken();
    }

    @Override
    public String getCityId() {
        return NavParams.getInstance().getUserInfo().getCityId();
    }

}
