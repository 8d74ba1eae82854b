/*
 * Stand-in for the maker's cache kit: holds the provider of the cache names that the kit manages.
 */
package com.didi.sdk.cache;

public final class CacheKeyRegistry {
    private static final CacheKeyRegistry INSTANCE = new CacheKeyRegistry();

    private volatile CacheKeyProvider keyProvider;

    private CacheKeyRegistry() {
    }

    public static CacheKeyRegistry getInstance() {
        return INSTANCE;
    }

    public CacheKeyProvider getKeyProvider() {
        return keyProvider;
    }

    public void setKeyProvider(CacheKeyProvider provider) {
        keyProvider = provider;
    }
}
