/*
 * Lazily created shared instance that records string keys: put stores a key, prefixed with TAG,
 * with a marker value of 1, and contains checks for the same prefixed key.
 */
package com.kf.universal.pay.onecar.util;

import java.util.HashMap;

public class PayCache {
    private static PayCache instance;

    private HashMap<String, Object> cache = new HashMap<>();

    private static final String TAG = "PAY_CACHE_TAG";

    public static synchronized PayCache getInstance() {
        if (instance == null) {
            instance = new PayCache();
        }
        return instance;
    }

    public void put(String key) {
        cache.put(TAG + key, 1);
    }

    public boolean contains(String key) {
        return cache.containsKey(TAG + key);
    }
}
