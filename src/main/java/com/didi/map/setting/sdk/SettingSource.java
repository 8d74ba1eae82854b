package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.MusicControl;
import com.didi.map.setting.sdk.business.pb.NaviType;
import com.didi.map.setting.sdk.business.pb.NightMode;
import com.didi.map.setting.sdk.business.pb.Response;
import com.didi.map.setting.sdk.business.pb.ViewMode;
import com.google.gson.Gson;

/**
 * Where each driver's navigation settings are kept on the device, with the defaults a driver
 * without settings starts from, and how the server's settings read into them.
 */
public class SettingSource {
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    public SettingSource(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("map_setting_source", Context.MODE_PRIVATE);
    }

    /** The driver's kept settings, or null when none are kept. */
    public MapSettingData getSettingData(String driverId) {
        String json = preferences.getString(driverId, null);
        return json == null ? null : GSON.fromJson(json, MapSettingData.class);
    }

    public MapSettingData getDefaultSettingData() {
        return new MapSettingData();
    }

    /** Keeps the server's settings as the driver's, taken as uploaded. */
    public void saveSetting(String driverId, Response response) {
        MapSettingData data = parseSetting(response.confInfo, response.confVersion);
        data.markUploaded(data.confVersion, true);
        save(driverId, data);
    }

    /** Records that the driver's kept settings are the server's version now. */
    public void saveVersion(String driverId, long confVersion) {
        MapSettingData data = getSettingData(driverId);
        if (data == null) {
            data = getDefaultSettingData();
        }
        data.markUploaded(confVersion, true);
        save(driverId, data);
    }

    /** The settings the server's message holds (defaults where it holds none). */
    public MapSettingData parseSetting(ConfInfo info, Long confVersion) {
        MapSettingData data = getDefaultSettingData();
        data.confVersion = confVersion == null ? 0 : confVersion;
        if (info == null) {
            return data;
        }
        if (info.naviType != null) {
            data.naviType = packageOf(info.naviType);
        }
        data.autoNav = is(info.autoNavi, data.autoNav);
        data.tripAutoNav = is(info.tripAutoNavi, data.tripAutoNav);
        if (info.nightmode != null) {
            data.nightMode = info.nightmode == NightMode.DayOnly ? 2 : info.nightmode == NightMode.NightOnly ? 3 : 1;
        }
        if (info.viewMode != null) {
            data.viewModel = info.viewMode == ViewMode.North ? 2 : 1;
        }
        data.traffic = is(info.traffic, data.traffic);
        data.dstGuideLine = is(info.dstGuideLine, data.dstGuideLine);
        data.broadCast = info.broadcast == null ? data.broadCast : info.broadcast;
        data.lightColumn = is(info.lightColumn, data.lightColumn);
        data.mjoNavi = is(info.mjoNavi, data.mjoNavi);
        data.voiceAssist = is(info.voiceAssist, data.voiceAssist);
        data.exploreWay = is(info.exploreWay, data.exploreWay);
        data.pathPreference = info.pathPreference == null ? data.pathPreference : info.pathPreference;
        if (info.audioFocusStyle != null) {
            data.audioFocusStyle = info.audioFocusStyle == MusicControl.Pause ? 1 : 0;
        }
        data.isPlayTtsWhenCall = is(info.playTtsWhenCall, data.isPlayTtsWhenCall);
        data.recordLocation = is(info.recordLocation, data.recordLocation);
        return data;
    }

    private void save(String driverId, MapSettingData data) {
        preferences.edit().putString(driverId, GSON.toJson(data)).apply();
    }

    private static boolean is(Boolean value, boolean unset) {
        return value == null ? unset : value;
    }

    private static String packageOf(NaviType type) {
        switch (type) {
            case GaodeNavi:
                return "com.autonavi.xmgd.navigator";
            case BaiduNavi:
                return "com.baidu.navi";
            case GaodeMap:
                return "com.autonavi.minimap";
            case NativeMap:
                return "local";
            case BaiduMap:
                return "com.baidu.BaiduMap";
            default:
                return "";
        }
    }
}
