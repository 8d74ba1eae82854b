/*
 * Logging facade with one replaceable shared instance: getInstance lazily builds a LogImpl with a
 * DEBUG threshold unless setInstance has supplied another subclass first. LogImpl writes each
 * message two ways: to logcat only when the call's level is at or above its threshold, and to a
 * Logger named "jvmti"/"coverage" on every call, with the stack trace of the first throwable
 * appended. Any throwables after the first are ignored.
 */
package com.didi.tools.jvmti.util;

import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public abstract class LogUtil {

    private static volatile LogUtil instance;

    /**
     * Passing null makes the next getInstance build a fresh default LogImpl.
     */
    public static synchronized void setInstance(LogUtil logger) {
        instance = logger;
    }

    /**
     * Synchronized so concurrent first calls create only one default instance.
     */
    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogImpl(Log.DEBUG);
        }
        return instance;
    }

    /**
     * The base constructor ignores the level; LogImpl stores its own copy.
     */
    public LogUtil(int level) {
    }

    /** Logs at debug level. */
    public void log(String tag, String msg) {
        debug(tag, msg);
    }

    public abstract void verbose(String tag, String msg, Throwable... tr);

    public abstract void debug(String tag, String msg, Throwable... tr);

    public abstract void info(String tag, String msg, Throwable... tr);

    public abstract void warn(String tag, String msg, Throwable... tr);

    public abstract void error(String tag, String msg, Throwable... tr);

    public static class LogImpl extends LogUtil {

        private final int level;
        private final Logger logger;

        public LogImpl(int level){
            super(level);
            this.level = level;
            this.logger = LoggerFactory.getLogger("jvmti", "coverage");
        }

        @Override
        public void verbose(String tag, String msg, Throwable... tr) {
            String tmpMsg = buildMessage(msg, tr);
            // Log constants rise VERBOSE(2) < DEBUG(3) < INFO(4) < WARN(5) < ERROR(6); with the
            // default DEBUG threshold, 3 <= 2 fails, so verbose calls reach only the file logger.
            if (level <= Log.VERBOSE) {
                if (tr.length >= 1) {
                    // Logcat gets the plain message with the throwable passed separately, while
                    // the file logger gets tmpMsg with the trace inlined.
                    Log.v(tag, msg, tr[0]);
                } else {
                    Log.v(tag, msg);
                }
            }
            // The file logger has no verbose call here, so verbose messages are written at debug
            // level, whatever the threshold.
            logger.debug(tmpMsg);
        }

        @Override
        public void debug(String tag, String msg, Throwable... tr) {
            String tmpMsg = buildMessage(msg, tr);
            if (level <= Log.DEBUG) {
                if (tr.length >= 1) {
                    Log.d(tag, msg, tr[0]);
                } else {
                    Log.d(tag, msg);
                }
            }
            logger.debug(tmpMsg);
        }

        @Override
        public void info(String tag, String msg, Throwable... tr) {
            String tmpMsg = buildMessage(msg, tr);
            if (level <= Log.INFO) {
                if (tr.length >= 1) {
                    Log.i(tag, msg, tr[0]);
                } else {
                    Log.i(tag, msg);
                }
            }
            logger.info(tmpMsg);
        }

        @Override
        public void warn(String tag, String msg, Throwable... tr) {
            String tmpMsg = buildMessage(msg, tr);
            if (level <= Log.WARN) {
                if (tr.length >= 1) {
                    Log.w(tag, msg, tr[0]);
                } else {
                    Log.w(tag, msg);
                }
            }
            logger.warn(tmpMsg);
        }

        @Override
        public void error(String tag, String msg, Throwable... tr) {
            String tmpMsg = buildMessage(msg, tr);
            if (level <= Log.ERROR) {
                if (tr.length >= 1) {
                    Log.e(tag, msg, tr[0]);
                } else {
                    Log.e(tag, msg);
                }
            }
            logger.error(tmpMsg);
        }

        /**
         * An empty array returns msg unchanged; for msg "load failed" with an IOException the
         * result is "load failed error:" followed by that exception's full stack trace text.
         */
        private String buildMessage(String msg, Throwable... tr) {
            if (tr.length == 0) {
                return msg;
            } else {
                return msg + " error:" + Log.getStackTraceString(tr[0]);
            }
        }
    }

}
