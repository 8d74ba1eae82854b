package com.didi.sdk.foundation.drn;

import android.content.Context;

import com.didi.sdk.business.api.DRNConfig;
import com.didi.sdk.business.api.DrnServiceProvider;
import com.didi.sdk.foundation.drn.core.DriverDRNApollo;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Registered through the service provider annotation as the implementation of DrnServiceProvider; every
 * method only forwards to DriverDRNManager or DriverDRNApollo.
 */
@ServiceProvider(value = DrnServiceProvider.class)
public class DrnServiceProviderImpl implements DrnServiceProvider {

    @Override
    public void init(DRNConfig config) {
        DriverDRNManager.init(config);
    }

    @Override
    public boolean isEnabled() {
        // Answered by DriverDRNApollo directly, not by DriverDRNManager, so it does not depend on init having
        // been called here.
        return DriverDRNApollo.enableDrn();
    }

    @Override
    public boolean open(Context context, String bundle, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        return DriverDRNManager.routeToDRNPageWithPageScheme(context, bundle, callback);
    }

    @Override
    public boolean preload(Context context, String bundle, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        return DriverDRNManager.preload(context, bundle, callback);
    }
}
