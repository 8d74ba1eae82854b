package com.didi.unifylogin.utils;

import android.content.Context;

/** Screen measures: scaled (sp) sizes in pixels. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
