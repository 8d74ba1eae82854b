// The business kit's KVStorageServiceProvider: the key-value
// storage contracts that the project's stores (SharedPreferencesStorage, MmkvStorage) implement.
package com.didi.sdk.business.api;

import android.os.Parcelable;

public interface KVStorageServiceProvider {

    /** Named values kept across starts. */
    interface Storage {
        boolean getBoolean(String key, boolean defValue);

        void putBoolean(String key, boolean value);

        int getInt(String key, int defValue);

        void putInt(String key, int value);

        long getLong(String key, long defValue);

        void putLong(String key, long value);

        float getFloat(String key, float defValue);

        void putFloat(String key, float value);

        String getString(String key, String defValue);

        void putString(String key, String value);

        boolean has(String key);

        void remove(String key);

        void clear();
    }

    /** A storage that also keeps objects and batches writes until commit. */
    interface KVStorage extends Storage {
        Parcelable getParcelable(String key, Parcelable defValue);

        void putParcelable(String key, Parcelable value);

        Object getObject(String key, Object defValue);

        void putObject(String key, Object value);

        KVStorage setBoolean(String key, boolean value);

        KVStorage setInt(String key, int value);

        KVStorage setFloat(String key, float value);

        KVStorage setLong(String key, long value);

        KVStorage setString(String key, String value);

        KVStorage setParcelable(String key, Parcelable value);

        KVStorage setObject(String key, Object value);

        /** Writes the values set since the last commit; the callback may be null. */
        void commit(Callback callback);

        interface Callback extends StorageApi.Callback.Listener {
            void onComplete(boolean success);

            @Override
            default void onResult(boolean success) {
                onComplete(success);
            }
        }
    }
}
