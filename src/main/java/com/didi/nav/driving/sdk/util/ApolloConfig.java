/*
 * Reads remote feature toggles and their parameters through Apollo.getToggle, falling back to
 * fixed defaults when a toggle is not allowed or carries no parameters. Each public method looks
 * up one toggle by its name and reads at most one parameter from it. Both aperture limits go
 * through getApertureControlValue, which stores its values as strings and parses them to int. Only
 * getSearchHintText catches exceptions and logs its outcome.
 */
package com.didi.nav.driving.sdk.util;

import android.content.Context;

import com.didichuxing.apollo.sdk.hundredthirtysixdospqim;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;

public class ApolloConfig {

    private static final String TAG = "sdsdk-Apollo";

    /**
     * Returns "" when the toggle is null or not allowed, or when any exception is thrown, for
     * example a ClassCastException if the parameter is not a String. The final debug log records
     * whichever text is returned.
     */
    public static String getSearchHintText(Context context) {
        String text = "";
        try {
            hundredthirtysixtndcvtdbo toggle2 = com.didichuxing.apollo.sdk.Apollo.getToggle("map_navi_selfdriving");
            boolean allow = toggle2 != null && toggle2.allow();
            if (allow) {
                hundredthirtysixdospqim params = toggle2.hundredthirtysixseqtrsa();
                text = (String) params.getParam("search_hint_text", (Object) "");
            } else {
                com.didi.nav.sdk.common.utils.LogUtils.w(TAG, "getSearchHintText,apollo not allow");
            }
        } catch (Exception e) {
            com.didi.nav.sdk.common.utils.LogUtils.w(TAG, "getSearchHintText:e=" + e.getMessage());
        }
        com.didi.nav.sdk.common.utils.LogUtils.d(TAG, "getSearchHintText:text=" + text);
        return text;
    }

    /**
     * Returns 1000 when the toggle is off or has no parameters; otherwise the parameter is cast
     * from Object to Integer and unboxed, with 1000 as the default for a missing key.
     */
    public static int getDrivingBusinessType() {
        hundredthirtysixtndcvtdbo toggle2 = com.didichuxing.apollo.sdk.Apollo.getToggle("tracksdk_use_4_driving_map_navi");
        boolean allow = toggle2.allow();
        if (allow) {
            hundredthirtysixdospqim params = toggle2.hundredthirtysixseqtrsa();
            if (params != null) {
                return (Integer) params.getParam("driving_business_type", (Object) Integer.valueOf(1000));
            }
        }
        return 1000;
    }

    public static boolean isHmiChooseRouteEnabled() {
        hundredthirtysixtndcvtdbo toggle2 = com.didichuxing.apollo.sdk.Apollo.getToggle("map_navi_hmi_choose_route");
        return toggle2.allow();
    }

    public static int getUpperLimit() {
        return getApertureControlValue("upper_limit", 1000);
    }

    /**
     * Reads paramKey from the aperture toggle as a String, defaulting to the text of defaultValue,
     * and parses it. A stored "200" gives 200, while a non-numeric value such as "abc", an off
     * toggle or absent parameters all give defaultValue.
     */
    private static int getApertureControlValue(String paramKey, int defaultValue) {

        hundredthirtysixtndcvtdbo toggle2 = com.didichuxing.apollo.sdk.Apollo.getToggle("map_navi_hmi_aperture_control");
        boolean allow = toggle2.allow();
        if (allow) {
            hundredthirtysixdospqim params = toggle2.hundredthirtysixseqtrsa();
            if (params != null) {
                String strValue = (String) params.getParam(paramKey, (Object) String.valueOf(defaultValue));
                try {

                    return Integer.parseInt(strValue);
                } catch (Exception e) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public static int getLowerLimit() {
        return getApertureControlValue("lower_limit", 15);
    }

    /**
     * True only when the toggle is allowed and its "usedolphin" parameter equals 1; 0, any other
     * integer, or absent parameters give false.
     */
    public static boolean isUseDolphin() {
        hundredthirtysixtndcvtdbo toggle2 = com.didichuxing.apollo.sdk.Apollo.getToggle("gray_map_navi_driver_usedolphin");
        boolean allow = toggle2.allow();
        if (allow) {
            hundredthirtysixdospqim params = toggle2.hundredthirtysixseqtrsa();
            if (params != null) {
                int tagIngore = (Integer) params.getParam("usedolphin", (Object) Integer.valueOf(0));
                return tagIngore == 1;
            }
        }
        return false;
    }
}
