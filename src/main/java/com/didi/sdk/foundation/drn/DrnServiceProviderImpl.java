package com.didi.sdk.foundation.drn;

import android.content.Context;

import com.didi.sdk.business.api.DRNConfig;
import com.didi.sdk.business.api.DrnServiceProvider;
import com.didi.sdk.foundation.drn.core.DrnCore;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Registered through the service provider annotation as the implementation of DrnServiceProvider; every
 * method only forwards to DrnHelper or DrnCore.
 */
@ServiceProvider(value = DrnServiceProvider.class)
public class DrnServiceProviderImpl implements DrnServiceProvider {

    @Override
    public void init(DRNConfig config) {
        DrnHelper.init(config);
    }

    @Override
    public boolean isEnabled() {
        // Answered by DrnCore directly, not by DrnHelper, so it does not depend on init having
        // been called here.
        return DrnCore.isEnabled();
    }

    @Override
    public boolean open(Context context, String bundle, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        return DrnHelper.open(context, bundle, callback);
    }

    @Override
    public boolean preload(Context context, String bundle, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        return DrnHelper.preload(context, bundle, callback);
    }
}
