/*
 * Stand-in for the maker's logging kit (not served by any registry): hands out loggers that write
 * to logcat under their name; init keeps the host's settings.
 */
package com.didi.sdk.logging;

import android.content.Context;
import android.util.Log;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoggerFactory {

    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();

    private static Context context;
    private static LoggerConfig config;

    private LoggerFactory() {
    }

    public static void init(Context appContext, LoggerConfig loggerConfig) {
        context = appContext;
        config = loggerConfig;
    }

    public static LoggerConfig getConfig() {
        return config;
    }

    public static Logger getLogger(String name) {
        return LOGGERS.computeIfAbsent(name == null ? "" : name, LogcatLogger::new);
    }

    /** The logger of that name; the module only groups loggers in the maker's kit. */
    public static Logger getLogger(String name, String module) {
        return getLogger(name);
    }

    private static final class LogcatLogger implements Logger {

        private final String name;
        private HeaderType headerType;

        LogcatLogger(String name) {
            this.name = name;
        }

        private String tag() {
            return name.length() > 23 ? name.substring(0, 23) : name;
        }

        private static String text(String s, Object... objects) {
            if (s == null || objects == null || objects.length == 0) {
                return String.valueOf(s);
            }
            try {
                return String.format(Locale.US, s, objects);
            } catch (RuntimeException e) {
                return s;
            }
        }

        @Override public String getName() { return name; }
        @Override public boolean isTraceEnabled() { return Log.isLoggable(tag(), Log.VERBOSE); }
        @Override public boolean isDebugEnabled() { return Log.isLoggable(tag(), Log.DEBUG); }
        @Override public boolean isInfoEnabled() { return Log.isLoggable(tag(), Log.INFO); }
        @Override public boolean isWarnEnabled() { return Log.isLoggable(tag(), Log.WARN); }
        @Override public boolean isErrorEnabled() { return Log.isLoggable(tag(), Log.ERROR); }
        @Override public void log(String s) { Log.i(tag(), String.valueOf(s)); }
        @Override public void trace(String s, Object... objects) { Log.v(tag(), text(s, objects)); }
        @Override public void trace(String s, Throwable throwable) { Log.v(tag(), String.valueOf(s), throwable); }
        @Override public void trace(String s, Map<?, ?> map) { Log.v(tag(), s + " " + map); }
        @Override public void traceEvent(String s, Object... objects) { trace(s, objects); }
        @Override public void debug(String s, Object... objects) { Log.d(tag(), text(s, objects)); }
        @Override public void debug(String s, Throwable throwable) { Log.d(tag(), String.valueOf(s), throwable); }
        @Override public void debug(String s, Map<?, ?> map) { Log.d(tag(), s + " " + map); }
        @Override public void debugEvent(String s, Object... objects) { debug(s, objects); }
        @Override public void info(String s, Object... objects) { Log.i(tag(), text(s, objects)); }
        @Override public void info(String s, Throwable throwable) { Log.i(tag(), String.valueOf(s), throwable); }
        @Override public void info(String s, Map<?, ?> map) { Log.i(tag(), s + " " + map); }
        @Override public void infoEvent(String s, Object... objects) { info(s, objects); }
        @Override public void warn(String s, Object... objects) { Log.w(tag(), text(s, objects)); }
        @Override public void warn(String s, Throwable throwable) { Log.w(tag(), String.valueOf(s), throwable); }
        @Override public void warn(String s, Map<?, ?> map) { Log.w(tag(), s + " " + map); }
        @Override public void warnEvent(String s, Object... objects) { warn(s, objects); }
        @Override public void error(String s, Object... objects) { Log.e(tag(), text(s, objects)); }
        @Override public void error(String s, Throwable throwable) { Log.e(tag(), String.valueOf(s), throwable); }
        @Override public void error(String s, Map<?, ?> map) { Log.e(tag(), s + " " + map); }
        @Override public void errorEvent(String s, Object... objects) { error(s, objects); }
        @Override public HeaderType getHeaderType() { return headerType; }
        @Override public void setHeaderType(HeaderType headerType) { this.headerType = headerType; }
    }
}
