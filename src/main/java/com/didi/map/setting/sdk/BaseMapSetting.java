package com.didi.map.setting.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.didi.map.setting.sdk.business.ExtraDriverInfo;
import com.didi.map.setting.sdk.business.MapSettingUrl;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.pb.NightMode;
import com.didi.map.setting.sdk.business.pb.ViewMode;
import com.didi.map.setting.sdk.business.storage.SettingStorage;
import com.didi.sdk.business.api.AppInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The map settings of one business, as its provider serves them: the navigation settings kept in its
 * storage (the defaults until some are kept), the switches and counters kept in its preferences, and
 * the driver facts the business hands it. A change the provider saves waits for upload in the current
 * scene until a check pushes it to the settings server.
 */
public abstract class BaseMapSetting {
    /** The settings pages this kit opens: navigation and the selected settings. */
    public static final int PAGE_COUNT = 2;
    private static final Gson GSON = new Gson();

    protected Context context;
    protected MapSettingPreferences preferences;
    /** The storage of the business's settings. */
    protected SettingStorage rootView;
    protected ExtraDriverInfo extraDriverInfo;
    protected String scene = "home";

    /** The scene the settings are changed in (the page that opened them). */
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /** The kept settings, else the defaults. */
    protected MapSettingData current() {
        MapSettingData data = rootView == null ? null : rootView.load();
        return data != null ? data : new MapSettingData();
    }

    /** Keeps the current settings and the driver facts; a change waits for upload in the scene. */
    protected void save() {
        saveSettingData(current());
        if (preferences != null && extraDriverInfo != null) {
            preferences.putString("extra_driver", GSON.toJson(extraDriverInfo));
        }
    }

    public int getMapType() {
        return current().viewModel;
    }

    public int getPageCount() {
        return PAGE_COUNT;
    }

    /** How many times a push of the settings failed since the last one that went through. */
    public int getRetryCount() {
        return preferences == null ? 0 : preferences.getInt("retry_count", 0);
    }

    /** The zoom level kept for the settings pages' map, 0 when none. */
    public int getZoomLevel() {
        return preferences == null ? 0 : preferences.getInt("zoom_level", 0);
    }

    public int getRouteMode() {
        return current().pathPreference;
    }

    /** The signed-in driver. */
    public String getUserId() {
        return AppInfo.getInstance().getPid();
    }

    public String getSettingName() {
        return preferences == null ? null : preferences.getString("cached_name");
    }

    public String getSettingUrl() {
        return MapSettingUrl.fetchUrl;
    }

    /** One setting by its name in the settings (e.g. "traffic"), as text; null when there is none. */
    public String getSettingByKey(String key) {
        JsonElement value = GSON.toJsonTree(current()).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The kept settings, or null. */
    public MapSettingData getSettingData() {
        return rootView == null ? null : rootView.load();
    }

    public MapSettingData getCurrentSetting() {
        return current();
    }

    /** The copy cached by setCached, or null. */
    public MapSettingData getCachedSetting() {
        String json = preferences == null ? null : preferences.getString("cached");
        return json == null ? null : GSON.fromJson(json, MapSettingData.class);
    }

    public ExtraDriverInfo getDriverInfo() {
        if (extraDriverInfo == null && preferences != null && preferences.getString("extra_driver") != null) {
            extraDriverInfo = GSON.fromJson(preferences.getString("extra_driver"), ExtraDriverInfo.class);
        }
        return extraDriverInfo;
    }

    public boolean isLoaded() {
        return getSettingData() != null;
    }

    /** Whether recording the location waits for the driver's consent (asked for, not yet given). */
    public boolean isPrivacyPending() {
        return current().recordLocation && preferences != null && !preferences.getBoolean("privacy_agreed", false);
    }

    public boolean isConnected() {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Kept settings, and the map settings turned on. */
    public boolean isReady() {
        return isLoaded() && context != null && SettingConfigManager.getInstance(context).isEnabled();
    }

    /** Whether changes wait for upload in the current scene. */
    public boolean isSyncing() {
        return getPendingCount() > 0 && isSyncEnabled();
    }

    /** Kept settings the server has not taken yet. */
    public boolean isDirty() {
        MapSettingData data = getSettingData();
        return data != null && !data.isUploadSuccess;
    }

    public boolean isBackgroundMode() {
        return preferences != null && preferences.getBoolean("background_mode", false);
    }

    /** Whether the settings can be reached: ready and online. */
    public boolean isAccessible() {
        return isReady() && isConnected();
    }

    /** The compass shows while the map keeps north up. */
    public boolean isCompassShown() {
        return current().viewModel == ViewMode.North.getValue();
    }

    /** The kit's map has no satellite layer. */
    public boolean isSatelliteShown() {
        return false;
    }

    public boolean isTrafficShown() {
        return current().traffic;
    }

    /** The guide line to the destination shows. */
    public boolean isRouteShown() {
        return current().dstGuideLine;
    }

    public boolean isIndoorEnabled() {
        return preferences != null && preferences.getBoolean("indoor_enabled", false);
    }

    public boolean isVoiceEnabled() {
        return current().voiceAssist;
    }

    public boolean isLocationEnabled() {
        return current().recordLocation;
    }

    public boolean isSearchEnabled() {
        return preferences == null || preferences.getBoolean("search_enabled", true);
    }

    public boolean isOnline() {
        return isConnected();
    }

    /** Keeps the settings; the change waits for upload in the current scene. */
    public void saveSettingData(MapSettingData data) {
        if (data == null || rootView == null) {
            return;
        }
        data.isUploadSuccess = false;
        rootView.save(data);
        if (preferences != null) {
            preferences.addPending(getScene());
        }
    }

    /** Keeps the settings and pushes them to the server. */
    public void updateSettingData(MapSettingData data) {
        saveSettingData(data);
        checkOption(true);
    }

    /** Keeps the settings as they are (from the server): nothing waits for upload. */
    public void setSettingData(MapSettingData data) {
        if (rootView != null) {
            rootView.save(data);
        }
    }

    public void setIndoorEnabled(boolean enabled) {
        if (preferences != null) {
            preferences.putBoolean("indoor_enabled", enabled);
        }
    }

    public void setVoiceEnabled(boolean enabled) {
        MapSettingData data = current();
        data.voiceAssist = enabled;
        saveSettingData(data);
    }

    public void setBackgroundMode(boolean bgMode) {
        if (preferences != null) {
            preferences.putBoolean("background_mode", bgMode);
        }
    }

    /** Back to the default settings. */
    public void reset() {
        saveSettingData(new MapSettingData());
    }

    public boolean resetWith(boolean pushToServer) {
        reset();
        return !pushToServer || checkOption(true);
    }

    public void clearSettings() {
        if (rootView != null) {
            rootView.clear();
        }
        if (preferences != null) {
            preferences.clear();
        }
    }

    public void setSyncEnabled(boolean enabled) {
        if (preferences != null) {
            preferences.putBoolean("sync_enabled", enabled);
        }
    }

    public boolean isSyncEnabled() {
        return preferences == null || preferences.getBoolean("sync_enabled", true);
    }

    public void setStorageListener(SettingStorage.Listener listener) {
        if (rootView != null) {
            rootView.setListener(listener);
        }
    }

    public void setPhone(String phone) {
        ExtraDriverInfo info = getDriverInfo();
        if (info == null) {
            info = new ExtraDriverInfo();
        }
        info.phone = phone;
        extraDriverInfo = info;
        save();
    }

    public void setZoomEnabled(boolean enabled) {
        if (preferences != null) {
            preferences.putBoolean("zoom_enabled", enabled);
        }
    }

    /** Caches a copy of the current settings (cached), or drops the copy. */
    public void setCached(boolean cached) {
        if (preferences != null) {
            preferences.putString("cached", cached ? GSON.toJson(current()) : null);
        }
    }

    /** Night only when on, else the map follows the time of day. */
    public void setNightMode(boolean enabled) {
        MapSettingData data = current();
        data.nightMode = enabled ? NightMode.NightOnly.getValue() : NightMode.Auto.getValue();
        saveSettingData(data);
    }

    public void setCachedName(String name) {
        if (preferences != null) {
            preferences.putString("cached_name", name);
        }
    }

    /** Whether a copy is cached for the business given (this provider's). */
    public boolean isCached(int key) {
        return preferences != null && key == preferences.getBusiness() && getCachedSetting() != null;
    }

    /** Whether settings are kept for the business given (this provider's). */
    public boolean isSettingAvailable(int key) {
        return preferences != null && key == preferences.getBusiness() && isLoaded();
    }

    /**
     * Checks the settings: kept ones are pushed to the server when asked and syncing is allowed
     * (the settings manager asks the server; the waiting changes of the scene are then taken).
     */
    public boolean checkOption(boolean pushToServer) {
        if (!isLoaded()) {
            return false;
        }
        if (pushToServer && isSyncEnabled() && context != null && !TextUtils.isEmpty(getUserId())) {
            SettingConfigManager.getInstance(context).refresh();
            if (preferences != null) {
                preferences.clearPending(getScene());
            }
        }
        return true;
    }

    /** The options of the navigation settings page, by id: traffic, guide line, full broadcast, voice assistant, location record. */
    public static final int OPTION_TRAFFIC = 0;
    public static final int OPTION_GUIDE_LINE = 1;
    public static final int OPTION_FULL_BROADCAST = 2;
    public static final int OPTION_VOICE_ASSISTANT = 3;
    public static final int OPTION_RECORD_LOCATION = 4;
    public static final int OPTION_COUNT = 5;

    public boolean hasOption(int option) {
        return option >= 0 && option < OPTION_COUNT;
    }

    /** Whether the option is on in the current settings (false for an option there is not). */
    public boolean isOptionEnabled(int option) {
        MapSettingData data = current();
        switch (option) {
            case OPTION_TRAFFIC:
                return data.traffic;
            case OPTION_GUIDE_LINE:
                return data.dstGuideLine;
            case OPTION_FULL_BROADCAST:
                return data.broadCast == 0;
            case OPTION_VOICE_ASSISTANT:
                return data.voiceAssist;
            case OPTION_RECORD_LOCATION:
                return data.recordLocation;
            default:
                return false;
        }
    }

    /** Whether the settings page at the position (0 navigation, 1 selected) can be opened. */
    public boolean isOpenAllowed(int position) {
        return context != null && position >= 0 && position < PAGE_COUNT;
    }

    /** Turns syncing the settings on or off; true when it is so afterwards. */
    public boolean applySetting(boolean enabled) {
        setSyncEnabled(enabled);
        return isSyncEnabled() == enabled;
    }

    /** The same as checkOption. */
    public boolean applyOption(boolean pushToServer) {
        return checkOption(pushToServer);
    }

    public abstract int getPendingCount();
}
