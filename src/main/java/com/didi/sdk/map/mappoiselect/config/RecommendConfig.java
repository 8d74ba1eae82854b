package com.didi.sdk.map.mappoiselect.config;

import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;

/** Where the pick-up pin's recommended starts come from. */
public final class RecommendConfig {
    private RecommendConfig() {
    }

    /** The pin's address was chosen by the server. */
    public static boolean isRecommendByServer() {
        return "backend".equals(DepartureLocationStore.getInstance().getRecommendSource());
    }
}
