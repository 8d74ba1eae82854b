// The business kit's lookup of a host-registered upgrade config: the first UpgradeConfig that the
// project's provider registry lists, else none.
package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.didichuxing.foundation.service.ServiceLoader;

public final class UpgradeConfigProvider {
    private static final UpgradeConfigProvider INSTANCE = new UpgradeConfigProvider();

    private UpgradeConfigProvider() {
    }

    public static UpgradeConfigProvider getInstance() {
        return INSTANCE;
    }

    public UpgradeConfig getUpgradeConfig(Context context) {
        return ServiceLoader.load(UpgradeConfig.class).get();
    }
}
