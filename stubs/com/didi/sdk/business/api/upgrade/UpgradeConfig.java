// Stand-in for the business kit's upgrade settings contract (outside kit, not served): what the host
// app hands the upgrade facade.
package com.didi.sdk.business.api.upgrade;

public interface UpgradeConfig {

    /** The upgrade server, e.g. "https://host:port". */
    String getHost();
}
