package com.peltelin.driver.util.preference;

import android.os.Parcelable;

import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out one preference store per name, kept in the storage kit's key-value storage of that
 * name.
 */
public final class PreferenceStores {
    private static final Map<String, PreferenceStore> STORES = new ConcurrentHashMap<>();

    private PreferenceStores() {
    }

    public static PreferenceStore getPreferenceStore(String name) {
        return STORES.computeIfAbsent(name, n -> new Store(new KVStorageFactory().create(n)));
    }

    private static final class Store implements PreferenceStore {
        private final KVStorageServiceProvider.KVStorage storage;
        private final Set<String> observed = ConcurrentHashMap.newKeySet();
        private final CopyOnWriteArrayList<OnChangeListener> listeners = new CopyOnWriteArrayList<>();

        Store(KVStorageServiceProvider.KVStorage storage) {
            this.storage = storage;
        }

        private void changed(String key) {
            if (observed.contains(key)) {
                for (OnChangeListener listener : listeners) {
                    listener.onChange(this, key);
                }
            }
        }

        private PreferenceStore watch(String key) {
            observed.add(key);
            return this;
        }

        @Override
        public void clear() {
            storage.clear();
        }

        @Override
        public boolean contains(String key) {
            return storage.has(key);
        }

        @Override
        public void remove(String key) {
            storage.remove(key);
            changed(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return storage.getBoolean(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            storage.putBoolean(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, boolean defaultValue) {
            return watch(key);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return storage.getInt(key, defaultValue);
        }

        @Override
        public void putInt(String key, int value) {
            storage.putInt(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, int defaultValue) {
            return watch(key);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return storage.getFloat(key, defaultValue);
        }

        @Override
        public void putFloat(String key, float value) {
            storage.putFloat(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, float defaultValue) {
            return watch(key);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return storage.getLong(key, defaultValue);
        }

        @Override
        public void putLong(String key, long value) {
            storage.putLong(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, long defaultValue) {
            return watch(key);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return storage.getString(key, defaultValue);
        }

        @Override
        public void putString(String key, String value) {
            storage.putString(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, String defaultValue) {
            return watch(key);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(String key, T parcelable) {
            return (T) storage.getParcelable(key, parcelable);
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T parcelable) {
            storage.putParcelable(key, parcelable);
            changed(key);
        }

        @Override
        public <T extends Parcelable> PreferenceStore observe(String key, T parcelable) {
            return watch(key);
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            return storage.getObject(key, defaultValue);
        }

        @Override
        public void putObject(String key, Object value) {
            storage.putObject(key, value);
            changed(key);
        }

        @Override
        public PreferenceStore observe(String key, Object object) {
            return watch(key);
        }

        @Override
        public void addOnChangeListener(OnChangeListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }
}
