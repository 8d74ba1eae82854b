// The business kit's upgrade facade: hands the host app's upgrade settings on to the upgrade service
// (the upgrade part's provider, which takes them into the upgrade kit, com.didichuxing.upgrade).
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.didichuxing.foundation.service.ServiceLoader;

public final class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(UpgradeConfig config) {
        ServiceLoader.load(UpgradeServiceProvider.class).get().init(config);
    }
}
