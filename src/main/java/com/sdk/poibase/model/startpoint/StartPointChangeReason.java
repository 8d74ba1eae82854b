/*
 * String codes for why the start point changed, grouped in one class with a source-only marker
 * annotation. Each value is a plain lowercase string, so callers compare codes by string equality.
 */
package com.sdk.poibase.model.startpoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 起点变化原因
 */
public class StartPointChangeReason {
    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeReasonDef {

    }

    /**
     * The only code here without a description; it carries the value default.
     */
    public static final String DEFAULT = "default";
    /**
     * 回到定位点
     */
    public static final String BACK_TO_LOC = "back_to_loc";

    /**
     * 定位poi无效
     */
    public static final String LOC_POI_INVALID = "loc_poi_invalid";

    /**
     * 地图移动引起起点变化
     */
    public static final String DRAG_MAP = "drag_map";

    /**
     * sug切换推荐上车点
     */
    public static final String SUG_POI = "sug_poi";

    /**
     * 推荐poi切换推荐上车点
     */
    public static final String REC_POI = "rec_poi";

    /**
     * 定位更新
     */
    public static final String FOLLOW_LOCATION = "follow_location";

    /**
     * 点击模式按钮
     */
    public static final String CLICK_MODE_BUTTON = "click_mode_button";


    /**
     * 切换产线
     */
    public static final String CHANGE_PRODUCT = "change_product";

    /**
     * 切换语言
     */
    public static final String CHANGE_LANG = "change_lang";

    /**
     * 切换城市
     */
    public static final String CHANGE_CITY = "change_city";
}
