package com.didichuxing.tracklib.component.log;

import com.didichuxing.tracklib.util.SecurityLog;

/**
 * Plain message log of the track kit's helpers.
 */
public class Logger {

    public static void log(String message) {
        SecurityLog.info(message);
    }
}
