/*
 * Builds an identity Bundle for the swarm toolkit from a UserDataProvider loaded through
 * DataLoader.
 */
package com.didi.sdk.apollo.swarm;

import android.os.Bundle;

import com.didi.sdk.data.DataLoader;
import com.didi.sdk.data.UserDataProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.swarm.toolkit.IdentityService;

@ServiceProvider(value = IdentityService.class)
public class ApolloUserBundleProvider implements IdentityService {

    final UserDataProvider userInfo;

    public ApolloUserBundleProvider() {
        userInfo = DataLoader.load(UserDataProvider.class);
    }

    @Override
    public Bundle getIdentity() {
        // A new Bundle is built on each call, so the phone, uid and token always reflect the
        // provider's current values.
        Bundle bundle = new Bundle();
        bundle.putString("phone", userInfo.getPhone());
        bundle.putString("uid", userInfo.getUid());
        bundle.putString("token", userInfo.getToken());
        // The country code is always set to an empty string.
        bundle.putString("phonecountrycode", "");
        return bundle;
    }

}
