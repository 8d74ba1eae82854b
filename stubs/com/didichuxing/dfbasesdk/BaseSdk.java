/*
 * Base kit of the verification SDKs: its start, keeping the application for its helpers.
 */
package com.didichuxing.dfbasesdk;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.SystemUtils;

public final class BaseSdk {
    private BaseSdk() {
    }

    public static void init(Context context) {
        ContextHolder.init(context);
        SystemUtils.init(context);
    }
}
