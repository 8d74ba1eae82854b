package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.storage.SettingStorage;

/**
 * The settings a quick-settings window shows and changes for a business: the navigation settings
 * kept in its storage (the defaults until some are kept), the broadcast's detail (0 detailed, 1 brief,
 * 2 mute) and the route preference. A change is kept when saved.
 */
public class QuickSettingModel {
    private final SettingStorage storage;
    private final MapSettingPreferences preferences;
    private NavSetting setting;

    public QuickSettingModel(Context context, int bizType, boolean useStorage) {
        storage = new SettingStorage(context, bizType, useStorage);
        preferences = new MapSettingPreferences(context, bizType);
    }

    private MapSettingData data() {
        MapSettingData data = storage.load();
        return data != null ? data : new MapSettingData();
    }

    /** The window's settings, read once from the kept ones; the same object until saved. */
    public NavSetting getSetting() {
        if (setting == null) {
            MapSettingData data = data();
            setting = new NavSetting();
            setting.traffic = data.traffic;
            setting.broadCast = data.broadCast == 0;
            setting.viewModel = data.viewModel;
        }
        return setting;
    }

    /** Keeps the window's settings. */
    public void save(NavSetting navSetting) {
        if (navSetting == null) {
            return;
        }
        MapSettingData data = data();
        data.traffic = navSetting.traffic;
        data.broadCast = navSetting.broadCast ? 0 : 1;
        data.viewModel = navSetting.viewModel;
        data.isUploadSuccess = false;
        storage.save(data);
        setting = null;
    }

    public int getTtsType() {
        return preferences.getInt("tts_type", 0);
    }

    public void setTtsType(int ttsType) {
        preferences.putInt("tts_type", ttsType);
    }

    /** The route preference: a sum of PathPreference's bits. */
    public int getPathPreference() {
        return data().pathPreference;
    }

    public void setPathPreference(int preference) {
        MapSettingData data = data();
        data.pathPreference = preference;
        data.isUploadSuccess = false;
        storage.save(data);
    }
}
