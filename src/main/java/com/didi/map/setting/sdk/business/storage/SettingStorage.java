package com.didi.map.setting.sdk.business.storage;

import android.content.Context;

import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.map.setting.sdk.business.data.MapSettingData;

/**
 * Where a business's map settings are kept: on the device (the settings manager's store, the one the
 * navigation reads) when asked, else in memory only. Its listener hears each change.
 */
public class SettingStorage {

    /** Hears the business's settings change (null when they were cleared). */
    public interface Listener {
        void onSettingChanged(MapSettingData data);
    }

    private final SettingConfigManager store;
    private MapSettingData data;
    private Listener listener;

    public SettingStorage(Context context, int business, boolean useStorage) {
        store = useStorage ? SettingConfigManager.getInstance(context) : null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The kept settings, or null when none are kept. */
    public synchronized MapSettingData load() {
        if (data == null && store != null) {
            data = store.load();
        }
        return data;
    }

    public void save(MapSettingData data) {
        synchronized (this) {
            this.data = data;
            if (store != null) {
                store.save(data);
            }
        }
        if (listener != null) {
            listener.onSettingChanged(data);
        }
    }

    public void clear() {
        save(null);
    }
}
