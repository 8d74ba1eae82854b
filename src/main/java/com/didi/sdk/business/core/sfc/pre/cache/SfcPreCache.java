package com.didi.sdk.business.core.sfc.pre.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * The carpool pre-trip data kept between pages of one trip; a trip's detail page clears it each
 * time it loads the trip again.
 */
public final class SfcPreCache {
    private static final Map<String, Object> ENTRIES = new ConcurrentHashMap<>();

    private SfcPreCache() {
    }

    public static void clear() {
        ENTRIES.clear();
    }
}
