/*
 * A key-value storage contract with typed getters that fall back to a default, put methods that
 * write at once, and putDeferred methods that queue writes until commit. The putDeferred methods
 * return the storage so calls can be chained.
 */
package com.peltelin.driver.util.storage;

import android.os.Parcelable;

public interface Storage {

    public void clear();

    /**
     * Writes all deferred edits, and the callback reports whether they were saved; in the
     * repository shown, the callback gets false when nothing is pending.
     */
    public void commit(Callback callback);

    public boolean contains(String key);

    public boolean get(String key, boolean defaultValue);

    public <T extends Parcelable> T get(String key, T defaultValue);

    public float get(String key, float defaultValue);

    public int get(String key, int defaultValue);

    public long get(String key, long defaultValue);

    @Deprecated
    public Object get(String key, Object defaultValue);

    public String get(String key, String defaultValue);

    public void put(String key, boolean value);

    public <T extends Parcelable> void put(String key, T value);

    public void put(String key, float value);

    public void put(String key, int value);

    public void put(String key, long value);

    @Deprecated
    public void put(String key, Object value);

    public void put(String key, String value);

    public Storage putDeferred(String key, boolean value);

    public <T extends Parcelable> Storage putDeferred(String key, T value);

    public Storage putDeferred(String key, float value);

    public Storage putDeferred(String key, int value);

    public Storage putDeferred(String key, long value);

    @Deprecated
    public Storage putDeferred(String key, Object value);

    public Storage putDeferred(String key, String value);

    public void remove(String key);

    /**
     * Receives the result of commit, where success is false when nothing was pending or the write
     * failed.
     */
    public static interface Callback {
        public void onComplete(boolean success);
    }

}
