package com.didi.payment.sign.utils;

import android.content.Context;

/** Sizes for the sign pages. */
public final class UIUtils {
    private UIUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2pxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
