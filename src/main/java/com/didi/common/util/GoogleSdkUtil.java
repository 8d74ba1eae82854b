package com.didi.common.util;

import android.content.Context;

/** Whether the app carries the maker's own build of the Google map SDK (its adapter class is present). */
public final class GoogleSdkUtil {
    private GoogleSdkUtil() {
    }

    public static boolean isDidiGoogleSdk(Context context) {
        try {
            Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
