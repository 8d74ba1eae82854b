package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.navi.outer.navigation.NavRoute;

import java.lang.ref.WeakReference;

/**
 * Applies the driver's kept navigation settings (SettingConfigManager) to an order page: voice, direction
 * and traffic to its navigator, the day or night style to its map; again whenever the kept settings change
 * while the page lives, and with the time of day where the day/night setting follows it. Opens the
 * navigation settings page.
 */
public final class DriverSettingFunctions {
    /** The preferences SettingConfigManager keeps the driver's settings in. */
    private static final String SETTINGS_PREFERENCES = "map_setting";

    private static WeakReference<DriverNavigator> navigatorRef = new WeakReference<>(null);
    private static WeakReference<DidiMap> mapRef = new WeakReference<>(null);
    private static int settingScene;
    private static Context appContext;
    private static final SharedPreferences.OnSharedPreferenceChangeListener LISTENER =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    Context context = appContext;
                    if (context != null) {
                        applySettings(context, navigatorRef.get());
                        applyMapStyle(context, mapRef.get(), false);
                    }
                }
            };

    private DriverSettingFunctions() {
    }

    /** Voice, north up and traffic as kept. */
    public static void applySettings(Context context, DriverNavigator navigator) {
        if (navigator == null) {
            return;
        }
        SettingConfigManager settings = SettingConfigManager.getInstance(context);
        navigator.setNavVoiceOpen(settings.isVoiceOn());
        navigator.setIsNorthMode(settings.getMapDirectionMode() == 2);
        navigator.setRoadConditionsVisible(settings.isTrafficOn());
    }

    /**
     * A page's navigator and map take the kept settings (the map's style set even if it has it when
     * forceStyle), and follow their changes until unregisterListeners; scene is the page's settings scene.
     */
    public static synchronized void applyNavSettings(Context context, DriverNavigator navigator, DidiMap map,
                                                     boolean forceStyle, int scene) {
        appContext = context.getApplicationContext();
        navigatorRef = new WeakReference<>(navigator);
        mapRef = new WeakReference<>(map);
        settingScene = scene;
        applySettings(context, navigator);
        applyMapStyle(context, map, forceStyle);
        appContext.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(LISTENER);
    }

    /** The page's map takes the style of the time of day now, where the day/night setting follows it. */
    public static void applyAutoSwitch(Context context, DriverNavigator navigator) {
        applyMapStyle(context, mapRef.get(), false);
    }

    public static synchronized void unregisterListeners(Context context) {
        context.getApplicationContext().getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(LISTENER);
    }

    /** Forgets the page's navigator, map and scene. */
    public static synchronized void clearCache(Context context) {
        navigatorRef = new WeakReference<>(null);
        mapRef = new WeakReference<>(null);
        settingScene = 0;
    }

    /**
     * Opens the navigation settings page (its tag, and whether it keeps what is changed), tracked as
     * "map_order_setting_ck" with where it was opened from, the order, its status and route, and the scene.
     */
    public static void openSetting(Context context, NavRoute route, String source, String orderId,
                                   boolean useStorage, String tag, int orderStatus) {
        TrackUtils.newEvent("map_order_setting_ck").add("source", source).add("order_id", orderId)
                .add("order_status", orderStatus).add("route_id", route == null ? "" : route.getRouteId())
                .add("scene", settingScene).report();
        boolean night = SettingConfigManager.getInstance(context).getMapType() == DidiMap.MAP_TYPE_NIGHT;
        if (context instanceof FragmentActivity) {
            MapSettingNavigationActivity.start((FragmentActivity) context, tag, useStorage, 0, night);
            return;
        }
        Intent intent = new Intent(context, MapSettingNavigationActivity.class)
                .putExtra(MapSettingNavigationActivity.EXTRA_TAG, tag)
                .putExtra(MapSettingNavigationActivity.EXTRA_USE_STORAGE, useStorage)
                .putExtra(MapSettingNavigationActivity.EXTRA_BIZ_TYPE, 0)
                .putExtra(MapSettingNavigationActivity.EXTRA_NIGHT, night)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the navigation settings page on the order's navigation app choice (auto: opened by itself). */
    public static void showNavSelector(Context context, String orderId, boolean auto, boolean useStorage) {
        openSetting(context, null, auto ? "nav_selector_auto" : "nav_selector", orderId, useStorage, "nav_selector", 0);
    }

    /** Opens the navigation settings page from the order's navigation detail. */
    public static void openNavDetail(Context context, String orderId, boolean useStorage, int orderStatus) {
        openSetting(context, null, "nav_detail", orderId, useStorage, "nav_detail", orderStatus);
    }

    private static void applyMapStyle(Context context, DidiMap map, boolean force) {
        MapStyleUtils.updateMapStyle(context, map,
                SettingConfigManager.getInstance(context).getMapType() == DidiMap.MAP_TYPE_NIGHT, force);
    }
}
