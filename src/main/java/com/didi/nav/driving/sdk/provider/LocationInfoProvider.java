/*
 * Gives the location SDK the user's phone, uid, token and city id through a registered
 * UserInfoProvider. Each getter reads the ParamsManager singleton's user info on every call and
 * caches nothing, so results follow whatever that object holds at that moment.
 */
package com.didi.nav.driving.sdk.provider;

import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didichuxing.bigdata.dp.locsdk.provider.UserInfoProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(UserInfoProvider.class)
public class LocationInfoProvider implements UserInfoProvider {

    @Override
    public String getPhone() {
        return ParamsManager.getInstance().getUserInfo().getPhone();
    }

    @Override
    public String getUid() {
        return ParamsManager.getInstance().getUserInfo().getUid();
    }

    @Override
    public String getToken() {
        return ParamsManager.getInstance().getUserInfo().getToken();
    }

    @Override
    public String getCityId() {
        return ParamsManager.getInstance().getUserInfo().getCityId();
    }

}
