// The upgrade part's provider of the business kit's upgrade service: takes the host app's upgrade
// server into the upgrade kit (com.didichuxing.upgrade), whose checks and dialogs the pages start.
package com.didi.sdk.business.upgrade;

import com.didi.sdk.business.api.UpgradeServiceProvider;
import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(UpgradeServiceProvider.class)
public class UpgradeServiceProviderImpl implements UpgradeServiceProvider {

    @Override
    public void init(UpgradeConfig config) {
        com.didichuxing.upgrade.config.UpgradeConfig.host = config.getHost();
    }
}
