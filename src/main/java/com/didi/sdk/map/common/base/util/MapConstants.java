/*
 * Holds the string names used to tag map and POI events, locale codes, an idle limit, and a
 * dp-to-pixel conversion based on the system display density.
 */
package com.didi.sdk.map.common.base.util;

import android.content.res.Resources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("SpellCheckingInspection")
public class MapConstants {
    
    public static final String sugListTail = "sug_list_tail";
    public static final String sugPoi = "sug_poi";
    public static final String recPoi = "rec_poi";
    public static final String locPoiInvalid = "loc_poi_invalid";
    public static final String recTabHead = "rec_tab_head";
    public static final String dragMap = "drag_map";
    public static final String clickCardListPoi = "click_card_list_poi";
    public static final String searchPoi = "search_poi";
    public static final String clickPoi = "click_poi";
    public static final String backToLoc = "back_to_loc";
    public static final String requestOrder = "order_after_start_poi_confirm";
    public static final String changeCity = "change_city";
    public static final String operationKey = "operation_key";
    public static final String followLocation = "follow_location";
    public static final String selectFunction = "select_function";
    public static final String changeProduct = "change_product";
    public static final String changeSubProduct = "change_sub_product";
    public static final String changeLang = "change_lang";
    public static final String destinationConfirmMode = "destination_confirm_mode";
    public static final String unknown = "unknown";
    public static final String defaultEvent = "default";
    /**
     * Eight hours expressed in minutes, 480; the field is neither final nor private, so any code
     * can reassign it.
     */
    public static long maxIdleMinutes = 8 * 60;
    
    /**
     * With SOURCE retention the annotation is dropped at compile time and has no members, so it
     * carries no runtime information.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventName {
    }
    
    public static final String zhCn = "zh-CN";
    public static final String enUs = "en-US";

    /** Density-independent pixels in the screen's pixels. */
    public static int dp(int dp) {
        // Uses the system Resources rather than a Context, and adding 0.5 before the int cast
        // rounds positive results half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
