// The business kit's Logger: writes to logcat. With two or more parts the first is the tag; a
// Throwable as the last part is logged with its stack trace.
package com.didi.sdk.business.api;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();
    /** The same logger, for Kotlin callers that read it as a property (Logger.instance). */
    public static final Logger instance = INSTANCE;
    private static final String DEFAULT_TAG = "Driver";
    private volatile LogConfig config;

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public static Logger instance() {
        return INSTANCE;
    }

    public void init(LogConfig config) {
        this.config = config;
        LoggerServiceProvider service = ServiceLocator.lookup(LoggerServiceProvider.class);
        if (service != null) {
            service.initLoggerConfig(config);
        }
    }

    /** Each line goes to logcat as it is written, so nothing is held back to flush. */
    public void flush() {
    }

    private void write(int priority, Object... parts) {
        if (priority < Log.INFO && config != null && !config.isDebug()) {
            return;
        }
        String tag = DEFAULT_TAG;
        int from = 0;
        int to = parts == null ? 0 : parts.length;
        if (to >= 2 && parts[0] instanceof String) {
            tag = (String) parts[0];
            from = 1;
        }
        Throwable error = null;
        if (to > from && parts[to - 1] instanceof Throwable) {
            error = (Throwable) parts[to - 1];
            to--;
        }
        StringBuilder message = new StringBuilder();
        for (int k = from; k < to; k++) {
            if (k > from) {
                message.append(' ');
            }
            message.append(parts[k]);
        }
        if (error != null) {
            message.append('\n').append(Log.getStackTraceString(error));
        }
        Log.println(priority, tag, message.toString());
    }

    public void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public void dI(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public void i(Object... parts) {
        write(Log.INFO, parts);
    }

    public void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public void infoWithTag(Object... parts) {
        write(Log.INFO, parts);
    }

    public void log(Object... parts) {
        write(Log.INFO, parts);
    }

    public void logInfo(Object... parts) {
        write(Log.INFO, parts);
    }

    public void logPair(Object... parts) {
        write(Log.INFO, parts);
    }

    public void logWithTag(Object... parts) {
        write(Log.INFO, parts);
    }

    public void noticeLayout(Object... parts) {
        write(Log.INFO, parts);
    }

    public void print(Object... parts) {
        write(Log.INFO, parts);
    }

    public void trace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public void verbose(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public void w(Object... parts) {
        write(Log.WARN, parts);
    }

    public void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    public void warning(Object... parts) {
        write(Log.WARN, parts);
    }

    public void writeLog(Object... parts) {
        write(Log.INFO, parts);
    }
}
