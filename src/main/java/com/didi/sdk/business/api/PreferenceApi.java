// The business kit's PreferenceApi: the named preference stores that PreferenceFactory hands out.
package com.didi.sdk.business.api;

public interface PreferenceApi {

    interface Preference extends KVStorageServiceProvider.Storage {
        String get(String key, String defValue);

        int get(String key, int defValue);

        long get(String key, long defValue);

        float get(String key, float defValue);

        boolean get(String key, boolean defValue);

        void put(String key, String value);

        void put(String key, int value);

        void put(String key, long value);

        void put(String key, float value);

        void put(String key, boolean value);

        boolean contains(String key);
    }

    interface Preferences extends Preference {
    }
}
