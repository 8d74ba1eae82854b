/*
 * Static logging front end: each public method passes a level, an optional throwable, a caller tag
 * and a format to write(). write() prints to logcat under the fixed tag "maplog" once
 * setLogEnabled(true) has been called. It separately forwards INFO, WARN and ERROR to the logger
 * field while FeatureSwitches.isMapLogEnabled() is on. The two outputs are independent, and the
 * message is formatted at most once for both. The caller tag becomes the line prefix, and the
 * suffix is always empty.
 */
package com.sdk.poibase;

import android.text.TextUtils;
import android.util.Log;

public final class MapLogger {

    /**
     * Shared by all calls. WARN and ERROR calls with a throwable pass it a preformatted string;
     * the rest pass the three-%s format and its args.
     */
    private static final com.didi.sdk.logging.hundredthirtysixrcjuxafgi logger = com.didi.sdk.logging.hundredthirtysixrivjbwit.hundredthirtysixqveafzck("maplog");

    private static String tag = "maplog";

    /**
     * Off by default, so nothing reaches logcat until setLogEnabled(true).
     */
    private static boolean logEnabled = false;

    /**
     * Refreshed from the toggle at the start of each write that is not dropped.
     */
    private static boolean apolloEnabled = false;

    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    private static class LogContext {
        private String prefix = "";
        private String suffix = "";
    }

    private static LogContext createContext(String tag) {
        LogContext context = new LogContext();
        if (!TextUtils.isEmpty(tag)) {
            context.prefix = tag;
        }
        return context;
    }

    /**
     * @param level Log.VERBOSE or ..
     * @param th    Throwable or null
     * @param tag   The caller be tagged, now it's in prefix
     * @param f     The entry message
     */
    private static void write(int level, Throwable th, String tag, String f, Object... args) {
        // A call with neither message nor throwable is dropped before the toggle is read. A
        // throwable alone still logs, with an empty message.
        if (TextUtils.isEmpty(f) && th == null) {
            return;
        }
        apolloEnabled = FeatureSwitches.isMapLogEnabled();
        String trueMsg = null;
        LogContext context = null;
        if (logEnabled) {
            context = createContext(tag);
            if (TextUtils.isEmpty(f)) {
                trueMsg = "";
            } else {
                try {
                    // A bad format or mismatched args are replaced by a fixed fallback text
                    // instead of throwing to the caller.
                    trueMsg = String.format(f, args);
                } catch (Exception e) {
                    trueMsg = "日志打印--format --exception";
                }
            }
            // For example, tag "Poi", "n=%d" and 3 give "Poi n=3 ", where the empty suffix leaves
            // a trailing space. With an empty tag, the line starts with a space.
            String line = context.prefix + " " + trueMsg + " " + context.suffix;
            if (!TextUtils.isEmpty(line)) {
                // VERBOSE and DEBUG reach only logcat; the throwable goes to logcat only for WARN
                // and ERROR.
                switch (level) {
                    case Log.VERBOSE:
                        Log.v(MapLogger.tag, line);
                        break;
                    case Log.DEBUG:
                        Log.d(MapLogger.tag, line);
                        break;
                    case Log.INFO:
                        Log.i(MapLogger.tag, line);
                        break;
                    case Log.WARN:
                        Log.w(MapLogger.tag, line, th);
                        break;
                    case Log.ERROR:
                        Log.e(MapLogger.tag, line, th);
                        break;
                    default:
                        break;
                }
            }
        }
        // The remote logger is only fed while the Apollo switch is on
        if (!apolloEnabled) {
            return;
        }
        if (context == null) {
            context = createContext(tag);
        }
        // Reuses the logcat text if it was already formatted, so formatting runs once per call.
        if (trueMsg == null) {
            if (TextUtils.isEmpty(f)) {
                trueMsg = "";
            } else {
                try {
                    trueMsg = String.format(f, args);
                } catch (Exception e) {
                    trueMsg = "日志打印--format --exception";
                }
            }
        }
        // VERBOSE and DEBUG fall to default and are never forwarded.
        switch (level) {
            case Log.INFO:
                logger.hundredthirtysixgazjqjmf("%s %s %s", context.prefix, trueMsg, context.suffix);
                break;
            case Log.WARN:
                if (th == null) {
                    logger.hundredthirtysixpvnpdkl("%s %s %s", context.prefix, trueMsg, context.suffix);
                } else {
                    logger.hundredthirtysixkfhbxuvo(String.format("%s %s %s", context.prefix, trueMsg, context.suffix), th);
                }
                break;
            case Log.ERROR:
                if (th == null) {
                    logger.hundredthirtysixskgzs("%s %s %s", context.prefix, trueMsg, context.suffix);
                } else {
                    logger.hundredthirtysixgazjqjmf(String.format("%s %s %s", context.prefix, trueMsg, context.suffix), th);
                }
                break;
            default:
                break;
        }
    }

    public static void verbose(String tag, String format, Object... args) {
        write(Log.VERBOSE, null, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, null, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(Log.INFO, null, tag, format, args);
    }

    /**
     * warnTagged, warn(String, Throwable) and warn(Throwable) log the throwable with an empty
     * message. A null throwable makes them do nothing.
     */
    public static void warnTagged(String tag, Throwable th) {
        write(Log.WARN, th, tag, null);
    }

    public static void warnFormatted(String tag, String format, Object... args) {
        write(Log.WARN, null, tag, format, args);
    }

    public static void warnThrowable(Throwable th) {
        write(Log.WARN, th, null, null);
    }

    public static void warn(String tag, Throwable th) {
        write(Log.WARN, th, tag, null);
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, null, tag, format, args);
    }

    public static void warn(Throwable th) {
        write(Log.WARN, th, null, null);
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, null, tag, format, args);
    }
}
