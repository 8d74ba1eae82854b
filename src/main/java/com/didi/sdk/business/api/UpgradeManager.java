// The business kit's upgrade facade: hands the host app's upgrade settings on to the upgrade kit
// (com.didichuxing.upgrade), whose checks and dialogs the pages start.
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;

public final class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(UpgradeConfig config) {
        com.didichuxing.upgrade.config.UpgradeConfig.host = config.getHost();
    }
}
