/*
 * Writes to the Android log only when AlphaFaceCore has a config with logging enabled; otherwise
 * the message is dropped. The config is read on every call, so a change takes effect at once.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import android.util.Log;

import com.didichuxing.sdk.alphaface.core.AlphaFaceCore;

public class AfLog {

    /**
     * Tag used by the one-argument overloads.
     */
    private static final String DEFAULT_TAG = "af_default";

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (AlphaFaceCore.getInstance().getConfig() != null && AlphaFaceCore.getInstance().getConfig().isLogEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AlphaFaceCore.getInstance().getConfig() != null && AlphaFaceCore.getInstance().getConfig().isLogEnabled()) {
            Log.e(tag, msg);
        }
    }
}
