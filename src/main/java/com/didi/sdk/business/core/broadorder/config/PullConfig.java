package com.didi.sdk.business.core.broadorder.config;

import com.didi.sdk.business.core.broadorder.BroadOrderConfig;

/** How long a pull of an order that is no long-wait order runs before it times out (ms). */
public final class PullConfig {

    private PullConfig() {
    }

    public static long getInterval() {
        return BroadOrderConfig.PULL_TIMEOUT;
    }
}
