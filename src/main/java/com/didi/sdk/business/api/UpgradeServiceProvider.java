// The business kit's upgrade service contract: the upgrade part's provider, which the kit's
// UpgradeManager hands the host app's upgrade settings to.
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;

public interface UpgradeServiceProvider {

    void init(UpgradeConfig config);
}
