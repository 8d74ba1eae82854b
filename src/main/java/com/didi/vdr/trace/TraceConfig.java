package com.didi.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether trace collection may run, and how often stored traces are handed on; the interval is kept
 * across starts.
 */
class TraceConfig {
    private static final String PREF_NAME = "vdr_trace_config";
    private static final String KEY_UPLOAD_INTERVAL = "upload_interval";
    private static final long DEFAULT_UPLOAD_INTERVAL = 86400000L;

    private static volatile TraceConfig instance;

    private final SharedPreferences prefs;
    private volatile boolean enabled = false;
    private volatile long uploadInterval = DEFAULT_UPLOAD_INTERVAL;

    private TraceConfig(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static TraceConfig get(Context context) {
        if (instance == null) {
            synchronized (TraceConfig.class) {
                if (instance == null) {
                    instance = new TraceConfig(context);
                }
            }
        }
        return instance;
    }

    void init() {
        uploadInterval = prefs.getLong(KEY_UPLOAD_INTERVAL, DEFAULT_UPLOAD_INTERVAL);
    }

    void setUploadInterval(long interval) {
        uploadInterval = interval;
        prefs.edit().putLong(KEY_UPLOAD_INTERVAL, interval).apply();
    }

    long getUploadInterval() {
        return uploadInterval;
    }

    void enable() {
        enabled = true;
    }

    void stop() {
        enabled = false;
    }

    boolean isAllowed() {
        return enabled;
    }
}
