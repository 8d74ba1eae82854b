/*
 * Stand-in for the location kit's user info callback (outside code): the host hands the kit the
 * signed-in user's phone, id, token and city, which the kit's requests carry.
 */
package com.didichuxing.bigdata.dp.locsdk.provider;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface UserInfoProvider {
    String getPhone();

    String getUid();

    String getToken();

    String getCityId();
}
