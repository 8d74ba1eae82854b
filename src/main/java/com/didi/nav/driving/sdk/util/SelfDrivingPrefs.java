/*
 * A process-wide singleton over one private SharedPreferences file that holds self-driving map
 * settings: the traffic layer switch, the last known location, the current city, and
 * voice-assistant usage data. Every setter writes through a single shared Editor and calls apply()
 * after each put, so changes reach disk asynchronously. Voice-assistant keys are prefixed with
 * scenePrefix, so setScenePrefix must run before those accessors, or the keys begin with "null".
 * clear() drops the preferences and editor and resets the singleton. An instance kept across
 * clear() returns defaults and ignores writes.
 */
package com.didi.nav.driving.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

public class SelfDrivingPrefs {
    private static final String PREFS_NAME = "map_setting_selfdriving";

    private static final String KEY_OPEN_TRAFFIC_ROAD = "OPEN_TRAFFIC_ROAD";
    private static final String KEY_LAST_LATITUDE = "LAST_LATITUDE";
    private static final String KEY_LAST_LONGITUDE = "LAST_LONGITUDE";
    private static final String KEY_CURRENT_CITY_ID = "CURRENT_CITY_ID";
    private static final String KEY_CURRENT_CITY_NAME = "CURRENT_CITY_NAME";

    private static final String USED_KEY_SUFFIX = "_IS_USED_VOICEASSIST";
    private static final String SHOWED_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    private static final String LAST_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    private static final String LAST_SHOW_TIPS_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    private static volatile SelfDrivingPrefs instance = null;
    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused for every write; puts collect in it until
     * commit() applies them.
     */
    private SharedPreferences.Editor editor;
    /**
     * Null until setScenePrefix is called. It is prepended to each voice-assistant key so that
     * each scene keeps its own flag, counter and timestamps.
     */
    private String scenePrefix;

    private SelfDrivingPrefs(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Double-checked locking on a volatile field. The first caller's Context fixes the
     * instance, and only its application context is kept.
     */
    public static SelfDrivingPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SelfDrivingPrefs.class) {
                if (instance == null) {
                    instance = new SelfDrivingPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setScenePrefix(String prefix) {
        scenePrefix = prefix;
    }

    /**
     * 是否开启路况
     */
    public boolean isOpenTrafficRoad() {
        if (preferences != null) {
            // Defaults to true both when the key was never written and after clear().
            return preferences.getBoolean(KEY_OPEN_TRAFFIC_ROAD, true);
        } else {
            return true;
        }
    }

    /**
     * 设置 是否开启路况
     *
     * @param open 是否开启路况
     */
    public void setOpenTrafficRoad(boolean open) {
        if (editor != null) {
            editor.putBoolean(KEY_OPEN_TRAFFIC_ROAD, open);
            commit();
        }
    }

    /**
     * 获取上次记录的位置
     *
     * @return 上次记录的位置
     */
    public LatLng getLastLatLng() {
        if (preferences != null) {
            String latStr = preferences.getString(KEY_LAST_LATITUDE, "");
            String lngStr = preferences.getString(KEY_LAST_LONGITUDE, "");
            // Both keys must be present. They are stored as String.valueOf(double) text and parsed
            // back with Double.valueOf, so a non-numeric stored string throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
                double lat = Double.valueOf(latStr);
                double lng = Double.valueOf(lngStr);
                return new LatLng(lat, lng);
            }
        }
        return null;
    }

    /**
     * 设置 上次记录的位置
     *
     * @param latLng 上次记录的位置
     */
    public void setLastLatLng(LatLng latLng) {
        // A null location leaves the stored one untouched.
        if (latLng == null) {
            return;
        }
        // After clear() both preferences and editor are null, so this check skips the write.
        if (preferences != null) {
            editor.putString(KEY_LAST_LATITUDE, String.valueOf(latLng.latitude));
            editor.putString(KEY_LAST_LONGITUDE, String.valueOf(latLng.longitude));
            commit();
        }
    }

    /**
     * 获取当前的 city_id
     *
     * @return 当前的 city_id
     */
    public String getCurrentCityId() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_ID, "");
        }
        return "";
    }

    /**
     * 设置当前的 city_id
     *
     * @param cityId 当前的 city_id
     */
    public void setCurrentCityId(String cityId) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_ID, cityId);
            commit();
        }
    }

    /**
     * 获取当前的 city_name
     *
     * @return 当前的 city_name
     */
    public String getCurrentCityName() {
        if (preferences != null) {
            return preferences.getString(KEY_CURRENT_CITY_NAME, "");
        }
        return "";
    }

    /**
     * 设置当前的 city_name
     *
     * @param cityName 当前的 city_name
     */

    public void setCurrentCityName(String cityName) {
        if (editor != null) {
            editor.putString(KEY_CURRENT_CITY_NAME, cityName);
            commit();
        }
    }

    /**
     * The key is scenePrefix + suffix; a prefix of "home", for example, gives
     * "home_IS_USED_VOICEASSIST".
     */
    public void setVoiceAssistUsed(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(scenePrefix + USED_KEY_SUFFIX, isUsed);
            commit();
        }
    }

    public boolean isVoiceAssistUsed() {
        if (preferences != null) {
            return preferences.getBoolean(scenePrefix + USED_KEY_SUFFIX, false);
        }
        return false;
    }

    public void setVoiceAssistGuideTimes(int times) {
        if (editor != null) {
            editor.putInt(scenePrefix + SHOWED_GUIDE_TIMES_SUFFIX, times);
            commit();
        }
    }

    /**
     * Returns 0 when no count was ever saved for the current prefix, or after clear().
     */
    public int getVoiceAssistGuideTimes() {
        if (preferences != null) {
            return preferences.getInt(scenePrefix + SHOWED_GUIDE_TIMES_SUFFIX, 0);
        }
        return 0;
    }

    public void setVoiceAssistGuideTime(long time) {
        if (editor != null) {
            editor.putLong(scenePrefix + LAST_GUIDE_TIME_SUFFIX, time);
            commit();
        }
    }

    /**
     * Timestamp as stored by setVoiceAssistGuideTime; returns 0 if none was saved for this prefix.
     */
    public long getVoiceAssistGuideTime() {
        if (preferences != null) {
            return preferences.getLong(scenePrefix + LAST_GUIDE_TIME_SUFFIX, 0);
        }
        return 0;
    }

    public void setVoiceAssistTipsTime(long time) {
        if (editor != null) {
            editor.putLong(scenePrefix + LAST_SHOW_TIPS_SUFFIX, time);
            commit();
        }
    }

    public long getVoiceAssistTipsTime() {
        if (preferences != null) {
            return preferences.getLong(scenePrefix + LAST_SHOW_TIPS_SUFFIX, 0);
        }
        return 0;
    }

    /**
     * 提交未保存的修改并释放单例
     */
    public void clear() {
        // Applies pending edits before nulling the fields. Resetting instance lets the next
        // getInstance create a fresh object that reads the same file.
        commit();
        editor = null;
        preferences = null;
        instance = null;
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, unlike
     * Editor.commit(), which blocks.
     */
    private void commit() {
        if (editor != null) {
            editor.apply();
        }
    }
}
