/*
 * Reads remote gray-release toggles through ApolloSdk and turns them into plain values for the
 * address module. Boolean switches come straight from a toggle's isAllow(). Numeric settings are
 * read from an allowed toggle's config, with a built-in default passed as the fallback. No state
 * is kept, so every getter queries ApolloSdk again on each call and sees the current toggle.
 */
package com.sdk.address.util;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class MapGrayConfig {

    /**
     * A key inside the config of the MAP_LEVEL_KEY toggle, not a toggle name of its own.
     */
    private static final String NORMAL_MAPLEVEL_KEY = "normal_maplevel";

    /**
     * 最佳视野缩放level的开关和地图放大等级的key
     */
    private static final String MAP_LEVEL_KEY = "map_confirmstart_bestview_maplevel_android";

    /**
     * 地图放大等级的默认值
     */
    private static final float DEFAULT_MAP_LEVEL = 17.0f;

    /**
     * recsug缓存开关的key
     */
    private static final String RECSUG_CACHE_KEY = "gray_map_use_recsug_cache";
    /**
     * Returned when the recsug cache toggle is closed, and passed to getValue as the fallback when
     * it is open.
     */
    private static int DEFAULT_SUG_FAIL_COUNT = 3;
    private static final String SUG_FAIL_COUNT_KEY = "sugfailcount";

    private static int DEFAULT_CITY_SAVED_COUNT = 3;
    private static final String CITY_SAVED_COUNT_KEY = "citysavedcount";

    /**
     * 下车确认途经点入口的开关
     */
    private static final String WAYPOINT_ENTRANCE_KEY = "map_dropoff_confirm_entrance_waypoint";

    /**
     * 获取地图放大等级
     *
     * @return 地图放大等级
     */
    public static float getMapLevel() {
        ApolloToggle2 toggle = ApolloSdk.getToggle(MAP_LEVEL_KEY);
        // The level comes from the config only while the toggle allows it; a closed toggle yields
        // 17.0 whatever the config holds.
        if (toggle.isAllow()) {
            return toggle.getConfig().getValue(NORMAL_MAPLEVEL_KEY, DEFAULT_MAP_LEVEL);
        }
        return DEFAULT_MAP_LEVEL;
    }

    /**
     * 获取是否使用原生方式获取拖动结束的地图中心点经纬度
     *
     * @return true:原生方法
     */
    public static boolean isNativeEndDragEnabled() {
        return ApolloSdk.getToggle("native_map_end_drag_map").isAllow();
    }

    /**
     * 获取是否使用缓存的recsug
     *
     * @return 始终为 true
     */
    public static boolean isRecsugCacheEnabled() {
        ApolloToggle2 toggle = ApolloSdk.getToggle(RECSUG_CACHE_KEY);
        return true;
    }

    /**
     * 获取sug失败的容忍度
     */
    public static int getSugFailCount() {
        // The fail count is read from the config of the recsug cache toggle, so with that toggle
        // closed the result is 3.
        ApolloToggle2 toggle = ApolloSdk.getToggle(RECSUG_CACHE_KEY);
        if (toggle.isAllow()) {
            return toggle.getConfig().getValue(SUG_FAIL_COUNT_KEY, DEFAULT_SUG_FAIL_COUNT);
        }
        return DEFAULT_SUG_FAIL_COUNT;
    }


    /**
     * 获取最佳视野保存最近多少城市接口的缓存
     */
    public static int getCitySavedCount() {
        // Reads the same toggle as getSugFailCount; with it closed, 3 is returned.
        ApolloToggle2 toggle = ApolloSdk.getToggle(RECSUG_CACHE_KEY);
        if (toggle.isAllow()) {
            return toggle.getConfig().getValue(CITY_SAVED_COUNT_KEY, DEFAULT_CITY_SAVED_COUNT);
        }
        return DEFAULT_CITY_SAVED_COUNT;
    }


    /**
     * 获取是否添加地图logo的布局
     *
     * @return true: 添加
     */
    public static boolean isMapLogoViewEnabled() {
        return ApolloSdk.getToggle("gray_map_logo_view").isAllow();
    }

    /**
     *  获取assistant推荐展示的开关
     *  @return true: 开关打开
     */
    public static boolean isAssistantRecShowEnabled() {
        return ApolloSdk.getToggle("gray_map_assistant_recshow").isAllow();
    }

    public static boolean isNewDropOffConfirmEnabled() {
        // return  true: 总开关打开且 is_new 为 1
        ApolloToggle2 toggle = ApolloSdk.getToggle("wyc_old_and_new_dropoff_confirm_NA_switch");
        // Both parts must hold: an allowed toggle whose is_new is 2, or absent and so 0, still
        // yields false.
        return toggle.isAllow() && toggle.getConfig().getValue("is_new", 0) == 1;
    }
}
