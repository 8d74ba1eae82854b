/*
 * Writes non-empty messages to one shared logger under a fixed tag, each prefixed with a constant
 * label.
 */
package com.didi.sdk.walknavigationline.hundredthirtysixfpxze;

import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class WalkLogger {
    private static final String TAG = "WalkNavigationLine";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * 打印日志
     */
    public static void log(String info) {
        // Null or empty messages are dropped before any formatting.
        if (TextUtils.isEmpty(info)) return;
        if (LOGGER != null) {
            LOGGER.info("[%s]: %s", "WALK_NAVIGATION_LINE", info);
        }
    }
}
