/*
 * Base kit of the verification SDKs: puts a context back as the kit's own (ContextHolder).
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import com.didichuxing.dfbasesdk.ContextHolder;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static void apply(Context context) {
        if (context != null) {
            ContextHolder.init(context);
        }
    }
}
