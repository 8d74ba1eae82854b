package com.didi.sdk.map.common.base.util;

import android.graphics.Color;
import android.text.TextUtils;

/** The map pages' small checks. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /** Whether the text is a colour Color.parseColor reads, such as "#FF8800" or "#80FF8800". */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
