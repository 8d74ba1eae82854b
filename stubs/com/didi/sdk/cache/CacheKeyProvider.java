/*
 * Stand-in for the maker's cache kit: the provider of the names of the caches that the kit manages.
 */
package com.didi.sdk.cache;

public interface CacheKeyProvider {
    String[] getKeys();
}
