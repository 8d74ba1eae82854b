/*
 * Singleton wrapper over one private SharedPreferences file named by SP_NAME, with key names for
 * jvmti settings. Reads go straight to the preferences, while every write goes through one shared
 * Editor and is committed synchronously before the put returns. putString treats null or empty
 * values as removal of the key.
 */
package com.didi.tools.jvmti.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class SpUtil {

    private static volatile SpUtil instance;
    private SharedPreferences prefs;
    /**
     * Created once and reused for every write rather than calling edit() again each time.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    public final static String SP_NAME = "jvmti_sp_config";

    public static final String KEY_ENABLE_JVMTI = "enable_jvmti";

    public static final String KEY_ENABLE_FUNCTIONS = "enable_functions";

    public static final String KEY_BUILD_VERSION = "build_version";

    public static final String KEY_COVERAGE_INTERVAL = "coverage_interval";

    public static final String KEY_DISABLE_PHONE_MODEL = "disable_phone_model";

    /**
     * Keeps the Context from the first getInstance call; contexts passed later are ignored.
     */
    private SpUtil(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked locking on the volatile field means only one instance is ever built, even
     * under concurrent first calls.
     */
    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so putString(key, "") deletes the key
        // and a later getString returns defValue.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public void clear() {
        editor.clear();
        commit();
    }

    private void commit() {
        // commit writes to disk on the calling thread and blocks until done; its boolean success
        // result is discarded.
        editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Per the SharedPreferences contract, callers must not modify the returned set.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        commit();
    }
}
