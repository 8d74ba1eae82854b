package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.setting.sdk.business.DriverInfo;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.model.SettingModel;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.setting.sdk.spi.ApolloSettingsLoader;
import com.didi.nav.sdk.common.daynight.DayNight;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The map settings of the signed-in driver: the product, city, language and key that the settings
 * request names, and the driver's navigation settings kept on the device (one store, or one per
 * instance), synced with the settings server by refresh.
 */
public final class SettingConfigManager {
    private static volatile SettingConfigManager instance;

    private final Context context;
    private String productId;
    private String productName;
    private String cityId;
    private String language;
    private int platform;
    private String accessKey;
    private final Store store;
    private final Map<Integer, Store> instances = new HashMap<>();
    private boolean inNavigation;
    private String navPathForOrder;
    private String navPathOrderId;

    private SettingConfigManager(Context context) {
        this.context = context.getApplicationContext();
        this.store = new Store(this.context, "map_setting");
    }

    public static SettingConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingConfigManager.class) {
                if (instance == null) {
                    instance = new SettingConfigManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void setParams(String productId, String productName, String cityId, String language,
                                       int platform, String accessKey) {
        this.productId = productId;
        this.productName = productName;
        this.cityId = cityId;
        this.language = language;
        this.platform = platform;
        this.accessKey = accessKey;
    }

    /**
     * Asks the settings server for the signed-in driver's settings (a newer server version is kept
     * here, an older one gets the local settings uploaded). Nothing is asked while nobody is signed in.
     */
    public synchronized void refresh() {
        AppInfo appInfo = AppInfo.getInstance();
        if (TextUtils.isEmpty(appInfo.getPid())) {
            return;
        }
        DriverInfo driverInfo = new DriverInfo();
        driverInfo.set(appInfo.getPid(), !TextUtils.isEmpty(productId) && TextUtils.isDigitsOnly(productId)
                        ? Integer.parseInt(productId) : 0, appInfo.getToken(), null, appInfo.getBusinessId(),
                AccessKeyProvider.getInstance().getAppVersion());
        new SettingModel(context).requestSettingData(new SettingSource(context), driverInfo);
    }

    /** Whether the map settings are on: the remote toggle's answer, off without one. */
    public boolean isEnabled() {
        return ApolloSettingsLoader.getInstance().isEnabled();
    }

    /** The settings kept for the given instance, apart from the others. */
    public synchronized Store forInstance(int instanceId) {
        Store instance = instances.get(instanceId);
        if (instance == null) {
            instance = new Store(context, "map_setting_" + instanceId);
            instances.put(instanceId, instance);
        }
        return instance;
    }

    public MapSettingData load() {
        return store.load();
    }

    public void save(MapSettingData data) {
        store.save(data);
    }

    /** The signed-in driver's navigation settings (the kept ones, else the defaults); key names the driver. */
    public MapSettingData getConfig(String key) {
        MapSettingData data = load();
        return data != null ? data : new MapSettingData();
    }

    /** The same as getConfig, under the name other callers use. */
    public MapSettingData getSetting(String key) {
        return getConfig(key);
    }

    /** The navigation app picked for one order only (its package, or "local"), and that order's id; null when none. */
    public synchronized String getNavPathForOrder() {
        return navPathForOrder;
    }

    public synchronized String getNavPathOrderId() {
        return navPathOrderId;
    }

    /** An order page ends: the app picked for its order is forgotten. */
    public synchronized void reset() {
        navPathForOrder = null;
        navPathOrderId = null;
    }

    /** The navigation's broadcast mode: 0 full, 1 part. */
    public int getBroadcastMode() {
        return getConfig(null).broadCast;
    }

    public void setBroadcastMode(int mode) {
        MapSettingData data = getConfig(null);
        data.broadCast = mode;
        save(data);
    }

    /** The navigation app chosen: its package, or "local" for the app's own. */
    public String getNavType() {
        String type = getConfig(null).naviType;
        return type == null ? "local" : type;
    }

    public boolean isTrafficOn() {
        return getConfig(null).traffic;
    }

    /** Whether the navigation speaks: the full broadcast (broadcast mode 0). */
    public boolean isVoiceOn() {
        return getConfig(null).broadCast == 0;
    }

    /** The map's direction in navigation: 1 follows the car, 2 north up. */
    public int getMapDirectionMode() {
        return getConfig(null).viewModel;
    }

    /** The navigation page's view, the same setting: 1 follows the car, 2 north up. */
    public int getPageMode() {
        return getConfig(null).viewModel;
    }

    /** Whether the navigation to the passenger starts by itself (the pick-up's auto navigation). */
    public boolean isAutoStartNav() {
        return getConfig(null).autoNav;
    }

    /** Day or night for the navigation: 1 by the time of day, 2 day, 3 night. */
    public int getNavMode() {
        return getConfig(null).nightMode;
    }

    /** The same day/night setting as it decides the switching: 1 switches by itself with the time of day. */
    public int getAutoSwitchMode() {
        return getConfig(null).nightMode;
    }

    /** The map's style for the day/night setting: night, day, or by the time of day where the device last was. */
    public int getMapType() {
        int nightMode = getNavMode();
        boolean night = nightMode == 3
                || (nightMode != 2 && DayNight.isNight(MapUtils.getLastLocation(context)));
        return night ? DidiMap.MAP_TYPE_NIGHT : DidiMap.MAP_TYPE_NORMAL;
    }

    /**
     * How the navigation asks for its route by itself, from the remote toggle "hawaii_navi_route_request"
     * ("mode"): 2 not by itself, otherwise the navigator's request mode (1 is its mode 2); 0 while it is off.
     */
    public int getRouteRequestMode() {
        return remoteParam("hawaii_navi_route_request", "mode");
    }

    /**
     * Which backup navigation a failed route falls back on, from the remote toggle "hawaii_navi_backup"
     * ("type"): 2 none (no error is shown), otherwise the navigator's backup type (1 is its type 2); 0 while it is off.
     */
    public int getBackupType() {
        return remoteParam("hawaii_navi_backup", "type");
    }

    private static int remoteParam(String toggleName, String key) {
        ApolloToggle toggle = Apollo.getToggle(toggleName);
        if (toggle == null || !toggle.allow()) {
            return 0;
        }
        return toggle.getExperiment().getParam(key, 0);
    }

    /** Whether a navigation runs now (the settings page may hold some changes until it ends). */
    public synchronized void setInNavigation(boolean inNavigation) {
        this.inNavigation = inNavigation;
    }

    /** A navigation starts with the kept settings. */
    public void onStartNav() {
        setInNavigation(true);
    }

    /** One kept set of navigation settings; load gives the same object until another is saved. */
    public static final class Store {
        private static final Gson GSON = new Gson();
        private final SharedPreferences preferences;
        private MapSettingData data;

        Store(Context context, String name) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public synchronized MapSettingData load() {
            if (data == null) {
                String json = preferences.getString("data", null);
                data = json == null ? null : GSON.fromJson(json, MapSettingData.class);
            }
            return data;
        }

        public synchronized void save(MapSettingData data) {
            this.data = data;
            preferences.edit().putString("data", data == null ? null : GSON.toJson(data)).apply();
        }
    }
}
