/*
 * Stand-in for the maker's disk cache kit: the key/record interface that stores on disk implement.
 */
package com.didi.sdk.cache;

public interface DiskCache {

    /** A stored value: its bytes and a flag kept beside them. */
    class Record {
        public byte[] data;
        public boolean flag;

        public boolean isExpired() {
            return false;
        }

        public boolean isPresent() {
            return data != null;
        }
    }

    Record get(String key);

    void put(String key, Record record);

    void flush();

    void setFlag(String key, boolean flag);

    void remove(String key);

    void clear();
}
