package com.didi.map.setting.sdk.business.storage;

/** Where a business's map settings are kept; its listener hears of their changes (no caller names a change yet). */
public class SettingStorage {
    public interface Listener {
    }
}
