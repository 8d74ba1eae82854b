// The business kit's upgrade settings contract: what the host app hands the upgrade facade.
package com.didi.sdk.business.api.upgrade;

public interface UpgradeConfig {

    /** The upgrade server, e.g. "https://host:port". */
    String getHost();
}
