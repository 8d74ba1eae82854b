package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What a business's settings provider keeps on the device besides the settings themselves: the last
 * sync's status code, the changes not yet uploaded per scene, the switches (sync, zoom, indoor map,
 * background mode, search) and the cached copy of the settings with its name.
 */
public class MapSettingPreferences {
    /** The zoom levels a settings page allows. */
    public static final int MIN_ZOOM = 3;
    public static final int MAX_ZOOM = 20;

    private final SharedPreferences prefs;
    private final int business;

    public MapSettingPreferences(Context context, int business) {
        this.business = business;
        this.prefs = context.getSharedPreferences("map_setting_prefs_" + business, Context.MODE_PRIVATE);
    }

    public int getBusiness() {
        return business;
    }

    /** The status code of the last sync with the settings server, 0 before any. */
    public int readStatusCode() {
        return prefs.getInt("status_code", 0);
    }

    public void writeStatusCode(int code) {
        prefs.edit().putInt("status_code", code).apply();
    }

    /** Whether zooming is on and the level is one a settings page allows. */
    public boolean checkZoomAllowed(int zoomLevel) {
        return getBoolean("zoom_enabled", true) && zoomLevel >= MIN_ZOOM && zoomLevel <= MAX_ZOOM;
    }

    /** How many changes of the scene's settings wait for upload. */
    public int countPending(String scene) {
        return prefs.getInt("pending_" + scene, 0);
    }

    public void addPending(String scene) {
        prefs.edit().putInt("pending_" + scene, countPending(scene) + 1).apply();
    }

    public void clearPending(String scene) {
        prefs.edit().remove("pending_" + scene).apply();
    }

    /** Whether the settings of this business may be synced in the scene: sync on, the same business, a scene named. */
    public boolean checkSyncAllowed(int businessType, String scene) {
        return getBoolean("sync_enabled", true) && businessType == business && scene != null && !scene.isEmpty();
    }

    public boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int fallback) {
        return prefs.getInt(key, fallback);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
