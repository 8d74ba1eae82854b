/*
 * Singleton store of self-driving settings in one private SharedPreferences file, built from the
 * application context on the first getInstance call. Global keys hold the traffic switch and the
 * current city. Voice-assist keys are prefixed with userPrefix, and hot-activity keys with the
 * user id, which ParamsManager supplies on every call. Each setter writes through one shared
 * editor and then applies it. After release, this object's getters return defaults and its setters
 * do nothing, while the next getInstance builds a new object.
 */
package com.didi.nav.driving.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.ParamsManager;

public class NaviPrefs {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile NaviPrefs instance;
    private final static String PREFS_NAME = "map_setting_selfdriving";
    private SharedPreferences preferences;
    /**
     * One editor lives as long as the object and is reused by every setter; commit applies
     * whatever it holds.
     */
    private SharedPreferences.Editor editor;
    /**
     * Null until setUserPrefix runs, and string concatenation turns null into the text "null",
     * giving keys such as null_IS_USED_VOICEASSIST.
     */
    private String userPrefix;

    private final static String OPEN_TRAFFIC_ROAD = "OPEN_TRAFFIC_ROAD";
    private final static String KEY_CURRENT_CITY_NAME = "CURRENT_CITY_NAME";
    private final static String KEY_CURRENT_CITY_ID = "CURRENT_CITY_ID";

    private final static String KEY_LAST_LATITUDE = "LAST_LATITUDE";
    private final static String KEY_LAST_LONGITUDE = "LAST_LONGITUDE";

    private final static String VOICE_ASSIST_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    private final static String VOICE_ASSIST_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    private final static String VOICE_ASSIST_TIPS_TIME_SUFFIX =  "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    private final static String VOICE_ASSIST_USED_SUFFIX = "_IS_USED_VOICEASSIST";

    private final static String HOT_ACTIVITY_LAST_SHOW_KEY = "old_self_driving_hotactivity_last_show";
    private final static String HOT_ACTIVITY_LAST_JOIN_KEY = "old_self_driving_hotactivity_last_join";
    private final static String HOT_ACTIVITY_SHOW_TIMES_KEY = "old_self_driving_hotactivity_show_times";

    private NaviPrefs(Context context) {
        // Taking the application context keeps the singleton from referencing a shorter-lived
        // context such as an activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /**
     * Only the context passed by the call that creates the instance is used; later contexts are
     * ignored until release clears the instance.
     */
    public static NaviPrefs getInstance(Context context) {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (null == instance) {
            synchronized (NaviPrefs.class) {
                if (null == instance) {
                    instance = new NaviPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setUserPrefix(String prefix) {
        userPrefix = prefix;
    }

    /**
     * 获取路况信息
     */
    public boolean isOpenTrafficRoad() {
        if (null != preferences) {
            // Traffic display counts as on when no value has been stored.
            return preferences.getBoolean(OPEN_TRAFFIC_ROAD, true);
        }
        return true;
    }

    /**
     * 设置路况信息
     *
     */
    public void setOpenTrafficRoad(boolean open) {
        if (null != editor) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD, open);
            commit();
        }
    }

    /**
     * 获取CityId
     */
    public String getCurrentCityId() {
        if (null != preferences) {
            // Returns an empty default until a city id has been stored.
            return preferences.getString(KEY_CURRENT_CITY_ID, "");
        }
        return "";
    }

    /**
     * 设置CityId
     *
     */
    public void setCurrentCityId(String cityId) {
        if (null != editor) {
            editor.putString(KEY_CURRENT_CITY_ID, cityId);
            commit();
        }
    }

    /**
     * 获取城市名
     */
    public String getCurrentCityName() {
        if (null != preferences) {
            return preferences.getString(KEY_CURRENT_CITY_NAME, "");
        }
        return "";
    }

    /**
     * 设置城市名
     *
     */
    public void setCurrentCityName(String city) {
        if (null != editor) {
            editor.putString(KEY_CURRENT_CITY_NAME, city);
            commit();
        }
    }

    public void setVoiceAssistUsed(boolean used) {
        if (null != editor) {
            // With prefix "u1" the key becomes u1_IS_USED_VOICEASSIST, so each prefix keeps a
            // separate flag.
            editor.putBoolean(userPrefix+VOICE_ASSIST_USED_SUFFIX, used);
            commit();
        }
    }

    public boolean isVoiceAssistUsed() {
        if (null != preferences) {
            return preferences.getBoolean(userPrefix+VOICE_ASSIST_USED_SUFFIX, false);
        }
        return false;
    }

    public void setVoiceAssistGuideTimes(int showedTimes) {
        if (null != editor) {
            editor.putInt(userPrefix+VOICE_ASSIST_GUIDE_TIMES_SUFFIX, showedTimes);
            commit();
        }
    }

    public int getVoiceAssistGuideTimes() {
        if (null != preferences) {
            return preferences.getInt(userPrefix+VOICE_ASSIST_GUIDE_TIMES_SUFFIX, 0);
        }
        return 0;
    }

    public void setVoiceAssistGuideTime(long time) {
        if (null != editor) {
            editor.putLong(userPrefix+VOICE_ASSIST_GUIDE_TIME_SUFFIX, time);
            commit();
        }
    }

    public long getVoiceAssistGuideTime() {
        if (null != preferences) {
            return preferences.getLong(userPrefix+VOICE_ASSIST_GUIDE_TIME_SUFFIX, 0L);
        }
        return 0L;
    }

    public void setVoiceAssistTipsTime(long time) {
        if (null != editor) {
            editor.putLong(userPrefix+VOICE_ASSIST_TIPS_TIME_SUFFIX, time);
            commit();
        }
    }

    public long getVoiceAssistTipsTime() {
        if (null != preferences) {
            return preferences.getLong(userPrefix+VOICE_ASSIST_TIPS_TIME_SUFFIX, 0L);
        }
        return 0L;
    }

    public void setHotActivityLastJoin(long time) {
        if (null != editor) {
            // The user id is fetched on every call and joined directly before the key name, so
            // after a user switch the same method reads and writes a different key.
            editor.putLong(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_LAST_JOIN_KEY, time);
            commit();
        }
    }

    public long getHotActivityLastJoin() {
        if (null != preferences) {
            return preferences.getLong(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_LAST_JOIN_KEY, 0L);
        }
        return 0L;
    }

    public void setHotActivityLastShow(long time) {
        if (null != editor) {
            editor.putLong(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_LAST_SHOW_KEY, time);
            commit();
        }
    }

    public long getHotActivityLastShow() {
        if (null != preferences) {
            return preferences.getLong(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_LAST_SHOW_KEY, 0L);
        }
        return 0L;
    }

    public void setHotActivityShowTimes(int times) {
        if (null != editor) {
            editor.putInt(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_SHOW_TIMES_KEY, times);
            commit();
        }
    }

    public int getHotActivityShowTimes() {
        if (null != preferences) {
            return preferences.getInt(ParamsManager.getInstance().getUserInfo().getUserId()+HOT_ACTIVITY_SHOW_TIMES_KEY, 0);
        }
        return 0;
    }
    /**
     * 释放内存
     */
    public void release() {
        // Pending edits are applied before editor is nulled, because commit skips its work once
        // editor is null.
        commit();
        editor = null;
        preferences = null;
        // Clearing instance lets the next getInstance create a fresh object; callers still holding
        // this one get only defaults.
        instance = null;
    }

    private void commit() {
        if (null != editor) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so setters do not block the calling thread.
            editor.apply();
        }
    }

}
