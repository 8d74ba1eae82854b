/*
 * Base class for the named SharedPreferences wrappers. Its constructor opens the file named by the
 * subclass's getSpName, or the class's simple name when that name is empty, and creates one editor
 * that is reused for writes. The getters pass straight through to the preferences, and clear wipes
 * the whole file.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.StringUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PrefsBase {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PrefsBase(Context context) {
        // getSpName runs inside the superclass constructor, before subclass fields are set, so
        // implementations must return a value that does not depend on instance fields.
        String spName = getSpName();
        prefs = context.getSharedPreferences(
                StringUtil.isEmpty((CharSequence) spName) ? getClass().getSimpleName() : spName,
                Context.MODE_PRIVATE);
        // One editor is created per instance and reused by clear.
        editor = prefs.edit();
    }

    protected abstract String getSpName();

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }


    public float getFloat(String key, float defaultValue){
        return prefs.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }


    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * 在编辑器中标记清除所有值并提交
     */
    public void clear() {
        editor.clear();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it does not report whether the write succeeded.
        editor.apply();
    }
}
