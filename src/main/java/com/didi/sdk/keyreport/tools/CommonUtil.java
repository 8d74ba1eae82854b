package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.R;

/** The key-report kit's helpers. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** The title icon of a verification question of the given kind, in the day or night look. */
    public static int getIconResId(boolean isNightMode, String type) {
        return isNightMode ? R.drawable.driver_report_verify_title_night : R.drawable.driver_report_verify_title_day;
    }
}
