// The business kit's default upgrade settings: no server of its own; the host app overrides what it
// sets.
package com.didi.sdk.business.api.upgrade;

public class SimpleUpgradeConfigAdapter implements UpgradeConfig {

    @Override
    public String getHost() {
        return null;
    }
}
