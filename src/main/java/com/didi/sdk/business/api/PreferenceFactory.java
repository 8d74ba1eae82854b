// The business kit's PreferenceFactory: hands out named stores kept in the application's
// SharedPreferences of that name.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceFactory {
    private static final PreferenceFactory INSTANCE = new PreferenceFactory();

    private PreferenceFactory() {
    }

    public static PreferenceFactory getInstance() {
        return INSTANCE;
    }

    public static PreferenceFactory get() {
        return INSTANCE;
    }

    public static PreferenceFactory getStorageProvider() {
        return INSTANCE;
    }

    public Store getPreference(String name) {
        return new Store(name);
    }

    public Store getPreferences(String name) {
        return new Store(name);
    }

    public Store getStorage(String name) {
        return new Store(name);
    }

    public Store createStorage(String name) {
        return new Store(name);
    }

    public Store createKVStorage(String name) {
        return new Store(name);
    }

    /** One named store. */
    public static final class Store implements PreferenceApi.Preferences, PreferenceStore.Store,
            PreferenceStore.Cache, PreferenceStore.Preference {
        private final String name;

        Store(String name) {
            this.name = name;
        }

        // A store is the process's by name: taken from the application at each use, not the one at hand when made.
        private SharedPreferences prefs() {
            return ApplicationHolder.getInstance().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return prefs().getBoolean(key, defValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        @Override
        public int getInt(String key, int defValue) {
            return prefs().getInt(key, defValue);
        }

        @Override
        public void putInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        @Override
        public long getLong(String key, long defValue) {
            return prefs().getLong(key, defValue);
        }

        @Override
        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }

        @Override
        public float getFloat(String key, float defValue) {
            return prefs().getFloat(key, defValue);
        }

        @Override
        public void putFloat(String key, float value) {
            prefs().edit().putFloat(key, value).apply();
        }

        @Override
        public String getString(String key, String defValue) {
            return prefs().getString(key, defValue);
        }

        @Override
        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        @Override
        public String get(String key, String defValue) {
            return getString(key, defValue);
        }

        @Override
        public int get(String key, int defValue) {
            return getInt(key, defValue);
        }

        @Override
        public long get(String key, long defValue) {
            return getLong(key, defValue);
        }

        @Override
        public float get(String key, float defValue) {
            return getFloat(key, defValue);
        }

        @Override
        public boolean get(String key, boolean defValue) {
            return getBoolean(key, defValue);
        }

        @Override
        public void put(String key, String value) {
            putString(key, value);
        }

        @Override
        public void put(String key, int value) {
            putInt(key, value);
        }

        @Override
        public void put(String key, long value) {
            putLong(key, value);
        }

        @Override
        public void put(String key, float value) {
            putFloat(key, value);
        }

        @Override
        public void put(String key, boolean value) {
            putBoolean(key, value);
        }

        @Override
        public boolean has(String key) {
            return prefs().contains(key);
        }

        @Override
        public boolean contains(String key) {
            return prefs().contains(key);
        }

        @Override
        public void remove(String key) {
            prefs().edit().remove(key).apply();
        }

        @Override
        public void clear() {
            prefs().edit().clear().apply();
        }
    }
}
