package com.kf.universal.pay.biz.util;

import android.content.Context;

/** The pay kit's text reader. */
public final class ResourcesUtil {
    private ResourcesUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
