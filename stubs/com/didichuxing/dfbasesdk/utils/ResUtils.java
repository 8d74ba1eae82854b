/*
 * Base kit of the verification SDKs: a small working replacement of its resource helper, reading
 * the application's resources.
 */
package com.didichuxing.dfbasesdk.utils;

import com.didichuxing.dfbasesdk.ContextHolder;

public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return ContextHolder.getContext().getString(resId);
    }
}
