/*
 * Stand-in for the maker's older logging kit (not served by any registry): a tagged log line to
 * logcat.
 */
package com.didi.sdk.log;

import android.util.Log;

public final class SdkLog {
    private final String tag;

    private SdkLog(String tag) {
        this.tag = tag == null ? "SdkLog" : tag;
    }

    public static SdkLog forTag(String tag) {
        return new SdkLog(tag);
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
