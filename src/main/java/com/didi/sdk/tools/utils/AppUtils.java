package com.didi.sdk.tools.utils;

import android.content.Context;

/** App-wide checks. */
public final class AppUtils {

    private AppUtils() {
    }

    public static final class Checker {

        private Checker() {
        }

        /** Whether the app keeps from coming forward: while the screen is locked. */
        public static boolean isSuppressed(Context context) {
            return SystemUtils.isScreenLocked(context);
        }
    }
}
