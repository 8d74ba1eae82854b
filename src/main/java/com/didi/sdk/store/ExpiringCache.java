/*
 * Holds up to 32 values in an LRU cache, each stamped with its insert time and a lifetime in
 * milliseconds, locking on the cache object for every access. Expired entries are not evicted: get
 * and contains still return them, so callers check isExpired themselves. The 33rd distinct key
 * evicts the least recently used entry.
 */
package com.didi.sdk.store;

import androidx.collection.LruCache;

class ExpiringCache<T> {
    public static final int NEVER_EXPIRE = -1;
    public static final int EXPIRED = -2;

    private static final int CACHE_SIZE = 32;

    private LruCache<String, Entry> cache = new LruCache<>(CACHE_SIZE);

    public ExpiringCache() {}

    public void put(String key, T object, long duration) {
        Entry entry = new Entry(object, duration);
        synchronized (cache) {
            cache.put(key, entry);
        }
    }

    public void remove(String key) {
        synchronized (cache) {
            cache.remove(key);
        }
    }

    public T get(String key) {
        Entry entry = getEntry(key);
        return (entry == null) ? null : entry.getValue();
    }

    /** Whether the key holds an entry, expired or not. */
    public boolean contains(String key) {
        return getEntry(key) != null;
    }

    public boolean isExpired(String key) {
        Entry entry = getEntry(key);
        // A missing key counts as expired, so a caller can refresh on isExpired alone.
        if (entry == null) return true;
        return entry.isExpired();
    }

    private Entry getEntry(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    private class Entry {

        private T value;
        private long duration;
        private long timestamp;

        public Entry(T object, long duration) {
            this.value = object;
            this.duration = duration;
            this.timestamp = System.currentTimeMillis();
        }

        public T getValue() {
            return value;
        }

        public boolean isExpired() {
            if (duration == NEVER_EXPIRE) return false;
            if (duration == EXPIRED) return true;
            // E.g. duration 5000 stored at t=1000 is valid through t=6000 and expired from 6001,
            // since the test is strict.
            return (System.currentTimeMillis() - timestamp > duration);
        }
    }
}
