package com.kf.universal.pay.onecar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The pay views' drawables by resource id. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static Drawable getIcon(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
