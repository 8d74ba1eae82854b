/*
 * Small working replacement for the maker's common utility kit (not served by any registry): screen measures.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
