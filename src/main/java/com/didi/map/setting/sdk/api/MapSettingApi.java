/*
 * Declares the contract for reading and changing map setting state: numeric and flag getters,
 * calls that save and update setting data, driver info, page opening and sync controls.
 * MapSettingProvider is the implementation shown, and several of its getters fall back to zero or
 * false when its preferences object is missing.
 */
package com.didi.map.setting.sdk.api;

import android.content.Context;

import com.didi.map.setting.sdk.business.ExtraDriverInfo;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.storage.SettingStorage;

public interface MapSettingApi {
    int getMapType();

    int getPageCount();

    int getRetryCount();

    int getPendingCount();

    int getStatusCode();

    int getZoomLevel();

    int getRouteMode();

    String getUserId();

    String getSettingName();

    String getSettingUrl();

    String getSettingByKey(String key);

    MapSettingData getSettingData();

    MapSettingData getCurrentSetting();

    MapSettingData getCachedSetting();

    ExtraDriverInfo getDriverInfo();

    boolean isLoaded();

    boolean isPrivacyPending();

    boolean isConnected();

    boolean isReady();

    boolean isSyncing();

    boolean isDirty();

    boolean isBackgroundMode();

    boolean isAccessible();

    boolean isCompassShown();

    boolean isSatelliteShown();

    boolean isTrafficShown();

    boolean isRouteShown();

    boolean isIndoorEnabled();

    boolean isVoiceEnabled();

    boolean isLocationEnabled();

    boolean isSearchEnabled();

    boolean isOnline();

    void saveSettingData(MapSettingData data);

    void updateSettingData(MapSettingData data);

    void setSettingData(MapSettingData data);

    void setIndoorEnabled(boolean enabled);

    void setVoiceEnabled(boolean enabled);

    void setBackgroundMode(boolean bgMode);

    void reset();

    boolean resetWith(boolean pushToServer);

    void clearSettings();

    /**
     * In MapSettingProvider a type of 1 opens the selected-setting page and any other value opens
     * the navigation page; a null context does nothing, and any other context must be a
     * FragmentActivity.
     */
    void openPage(Context context, int type);

    boolean isSyncAllowed(int businessType);

    void setSyncEnabled(boolean enabled);

    boolean isSyncEnabled();

    void setStorageListener(SettingStorage.Listener listener);

    void setPhone(String phone);

    /**
     * MapSettingProvider turns a null phone, token or app version into an empty string, updates
     * the existing driver info in place and then saves.
     */
    void addExtraDriverInfo(String name, int sex, String phone, String token, int age, String appVersion);

    void setZoomEnabled(boolean enabled);

    void setCached(boolean cached);

    void setNightMode(boolean enabled);

    void setCachedName(String name);

    boolean isCached(int key);

    boolean isZoomAllowed(int zoomLevel);

    boolean isSettingAvailable(int key);

    boolean checkOption(boolean pushToServer);

    boolean hasOption(int option);

    boolean isOpenAllowed(int position);

    boolean applySetting(boolean enabled);

    boolean applyOption(boolean pushToServer);

    boolean isOptionEnabled(int option);
}
