/*
 * Supplies map zoom levels and drag-snapping rates, each read from a remote Apollo toggle when
 * that toggle is allowed and otherwise from a hard-coded fallback. Zoom levels fall back to 17 for
 * the normal key, 14 for other keys and 15 for the grid overlay, while snapping rates shrink as
 * the user drags the map more times.
 */
package com.didi.sdk.map.common.base.util;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.sdk.poibase.MapLogger;

/**
 * 地图显示层级配置
 */
public class MapLevelConfig {
    
    public static final String tag = "hundredthirtysixqveafzck";
    
    private static final float defaultLevel = 17;//无数据兜底值
    public static final float nonNormalDefaultLevel = 14; //非normal_maplevel场景默认值
    
    public static final String normalMapLevelKey = "normal_maplevel"; //正常合理层级可视范围
    public static final String minMapLevelKey = "min_maplevel"; //页面最小合理层级
    
    
    /**
     * 获取layer key 对应的level
     */
    public static float getLevel(final String key) {
        // A null or empty key returns 17 without consulting the toggle.
        if (TextUtils.isEmpty(key)) {
            return defaultLevel;
        }
        ApolloToggle apolloToggle = Apollo.getToggle("map_dropoff_confirm_bestview_maplevel_Android");
        if (apolloToggle.allow()) {
            // The experiment default mirrors the fallback below, matching normal_maplevel
            // case-insensitively: with the toggle off, normal_maplevel gives 17 and min_maplevel
            // gives 14.
            return apolloToggle.getExperiment().getParam(key, normalMapLevelKey.equalsIgnoreCase(key) ? defaultLevel : nonNormalDefaultLevel);
        }
        return normalMapLevelKey.equalsIgnoreCase(key) ? defaultLevel : nonNormalDefaultLevel;
    }
    
    public static final float poiZoomLevel = 15;// 上车点下车点附近网格可视范围
    public static final String showPoiMapLevelKey = "show_poi_maplevel";
    
    /**
     * 获取城市网格对应的最小显示level
     */
    public static float getOverlayLevel() {
        ApolloToggle apolloToggle = Apollo.getToggle("map_dropoff_confirm_overlay_maplevel_Android");
        if (apolloToggle.allow()) {
            return apolloToggle.getExperiment().getParam(showPoiMapLevelKey, poiZoomLevel);
        }
        return poiZoomLevel;
    }
    
    public static boolean isFoldStrategy() {
        ApolloToggle apolloToggle = Apollo.getToggle("roam_mapPickUpTitle_foldStrategy");
        return apolloToggle.allow();
    }
    
    private static final float maxAdsorbRate = 0.05f;
    
    /**
     * 获取吸附距离
     */
    public static float getAdsorbRate(int mapdragTimes) {
        // Only the first drag, count 0, gets 0.05; every other count, including negatives, gets
        // 0.01.
        float nearestRate = mapdragTimes == 0 ? maxAdsorbRate : 0.01f;
        MapLogger.info(tag, "getAdosorbRate =--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }
    
    /**
     * 获取吸附距离
     */
    public static float getSyncDepartureAdsorbRate(int mapdragTimes) {
        // This 0.05 is what remains when the toggle is off or the count is negative.
        float nearestRate = maxAdsorbRate;
        ApolloToggle toggle = Apollo.getToggle("map_alter_pickup_point_510");
        if (toggle.allow()) {
            if (mapdragTimes == 0) {//第1次拖拽
                // Params are cast to String and parsed, so a non-numeric value throws
                // NumberFormatException; with the toggle on and no params set, counts 0, 1 and 2
                // yield 0.05, 0.01 and 0.00.
                nearestRate = Float.parseFloat((String) toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {//第2次拖拽
                nearestRate = Float.parseFloat((String) toggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {//第N次拖拽
                nearestRate = Float.parseFloat((String) toggle.getExperiment().getParam("min_range", "0.00"));
            }
        }
        MapLogger.info(tag,
                "getSyncDepartureAdosorbRate-toggle.allow()="
                        + toggle.allow()
                        + "--nearestRate=" + nearestRate + "--mapdragTimes=" + mapdragTimes);
        return nearestRate;
    }
}
