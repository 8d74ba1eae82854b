package com.peltelin.driver.util.preference;

import android.os.Parcelable;

/**
 * A named store of values kept across starts. {@code observe} marks a key whose later changes the
 * store's change listeners hear; it gives the store back.
 */
public interface PreferenceStore {

    /** Hears a change of an observed key. */
    interface OnChangeListener {
        void onChange(PreferenceStore store, String key);
    }

    void clear();

    boolean contains(String key);

    void remove(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    PreferenceStore observe(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    PreferenceStore observe(String key, int defaultValue);

    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);

    PreferenceStore observe(String key, float defaultValue);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    PreferenceStore observe(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    PreferenceStore observe(String key, String defaultValue);

    <T extends Parcelable> T getParcelable(String key, T parcelable);

    <T extends Parcelable> void putParcelable(String key, T parcelable);

    <T extends Parcelable> PreferenceStore observe(String key, T parcelable);

    Object getObject(String key, Object defaultValue);

    void putObject(String key, Object value);

    PreferenceStore observe(String key, Object object);

    void addOnChangeListener(OnChangeListener listener);
}
