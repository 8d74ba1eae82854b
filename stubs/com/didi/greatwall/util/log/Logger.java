/*
 * Stand-in for the verification-flow kit's logger (not served by any registry): writes to the
 * Android log under its tag.
 */
package com.didi.greatwall.util.log;

import android.util.Log;

public final class Logger {

    private static final Logger DEFAULT = new Logger("GreatWall");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance() {
        return DEFAULT;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
