package com.didi.sdk.netintegration.basecore;

import android.app.Application;

/**
 * Joins the network kits to the app: keeps the application, the settings it was started with and
 * the log level. It is started once.
 */
public final class NetIntegration {

    private static final NetIntegration INSTANCE = new NetIntegration();

    private volatile Application application;
    private volatile RecordResult2 config;
    private volatile int logLevel;

    private NetIntegration() {
    }

    public static NetIntegration getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, RecordResult2 config) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        this.config = config;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public RecordResult2 getConfig() {
        return config;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
