/*
 * Wraps one named MMKV key-value store for byte arrays and Parcelables. Every operation does
 * nothing, and reads return null, until init has initialized MMKV successfully. put, getBytes and
 * remove also reject empty keys and log an error. Each call reopens the store by its fixed ID
 * through getMmkv.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV wrapper
 */
public class KvStore {
    private static final String TAG = "KVUtils";
    private static boolean initialized;

    private KvStore() {

    }

    /**
     * A failed initialize is swallowed and leaves initialized false, so every other method stays
     * inactive.
     */
    public static void init(Context context) {
        try {
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception e) {}
    }

    public static void put(String key, byte[] value) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLog.error(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void put(String key, Parcelable parcelable) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLog.error(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, parcelable);
        }
    }

    /**
     * tClass names the Parcelable type to decode.
     */
    public static Parcelable getParcelable(String key, Class tClass) {
        if (!initialized) {
            return null;
        }

        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            return mmkv.decodeParcelable(key, tClass);
        }
        return null;
    }

    public static byte[] getBytes(String key) {
        if (!initialized) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            SecurityLog.error(TAG, "key is empty");
            return null;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // Passing null as the default makes a missing key return null.
            return mmkv.decodeBytes(key, null);
        }

        return null;
    }

    public static void remove(String key) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLog.error(TAG, "key is empty");
            return;
        }
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    /**
     * Looked up on every call instead of cached, always by the same ID, so all methods share one
     * store.
     */
    private static MMKV getMmkv() {
        if (!initialized) {
            return null;
        }

        return MMKV.mmkvWithID("security_tracker_mmkv");
    }
}
