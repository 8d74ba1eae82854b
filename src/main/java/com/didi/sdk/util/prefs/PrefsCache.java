/*
 * Reads configuration values from the private "imconfig" preferences file through an in-memory map
 * that also holds values put, but not yet flushed, through the shared PrefsEditor. Each getter
 * checks the map first, then falls back to the file and memoizes what it finds. The numeric
 * getters use a MIN_VALUE sentinel to mean "not found" and then return the caller's default.
 */
package com.didi.sdk.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存的配置操作
 */
public class PrefsCache {

    /**
     * Shared with PrefsEditor, whose put methods write here first, so reads see new values before
     * they reach the file.
     */
    private ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
    private SharedPreferences prefs;
    private PrefsEditor editor;
    private static PrefsCache instance;

    /**
     * Each new instance re-points the singleton editor at its own preferences editor and map, so
     * flushes go to the most recently constructed cache.
     */
    public PrefsCache(Context context){
        prefs = context.getSharedPreferences("imconfig", Context.MODE_PRIVATE);
        editor = PrefsEditor.getInstance();
        editor.setEditor(prefs.edit());
        editor.setCache(cache);
    }

    public PrefsEditor getEditor() {
        return editor;
    }

    public String getString(String key, String defValue) {
        Object obj = cache.get(key);
        String value = null;
        if (obj != null) {
            // Any cached type is returned as text, so a key put as long 42 reads back as "42".
            return String.valueOf(obj);
        }
        if (prefs.contains(key)) {
            value = prefs.getString(key, defValue);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value != null ? value : defValue;
    }

    /**
     * For an absent key, value stays Long.MIN_VALUE and the int default is returned widened; a
     * cached value that is not numeric text makes parseLong throw NumberFormatException.
     */
    public long getLong(String key, int defValue) {
        Object obj = cache.get(key);
        long value = Long.MIN_VALUE;
        if (obj != null) {
            return Long.parseLong(String.valueOf(obj));
        }
        if (prefs.contains(key)) {
            value = prefs.getLong(key, defValue);
            cache.put(key, value);
        }
        return value == Long.MIN_VALUE ? defValue : value;
    }

    /**
     * Bypasses the map, so values still pending in PrefsEditor are not visible here.
     */
    public String getStringRaw(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        Object obj = cache.get(key);
        int value = Integer.parseInt(String.valueOf(Integer.MIN_VALUE));
        if (obj != null) {
            return Integer.parseInt(String.valueOf(obj));
        }
        if (prefs.contains(key)) {
            value = prefs.getInt(key, defValue);
            cache.put(key, value);
        }
        return value != Integer.MIN_VALUE ? value : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object obj = cache.get(key);
        boolean value = false;
        if (obj != null) {
            value = Boolean.parseBoolean(String.valueOf(obj));
        } else if (prefs.contains(key)) {
            value = prefs.getBoolean(key, defValue);
            cache.put(key, value);
        } else {
            value = defValue;
        }
        return value;
    }

    public long getLong(String key, long defValue) {
        Object obj = cache.get(key);
        long value = Long.MIN_VALUE;
        if (obj != null) {
            return Long.parseLong(String.valueOf(obj));
        }
        if (prefs.contains(key)) {
            value = prefs.getLong(key, defValue);
            cache.put(key, value);
        }
        return value != Long.MIN_VALUE ? value : defValue;
    }

    public float getFloat(String key, int defValue) {
        Object obj = cache.get(key);
        // Float.MIN_VALUE is the smallest positive float, used here only as the not-found marker.
        float value = Float.MIN_VALUE;
        if (obj != null) {
            return Float.parseFloat(String.valueOf(obj));
        }
        if (prefs.contains(key)) {
            value = prefs.getFloat(key, defValue);
            cache.put(key, value);
        }
        return value == Float.MIN_VALUE ? defValue : value;
    }
}
