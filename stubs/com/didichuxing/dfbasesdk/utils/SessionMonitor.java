/*
 * Base kit of the verification SDKs: its watch over a running session, started and stopped.
 */
package com.didichuxing.dfbasesdk.utils;

public final class SessionMonitor {
    private static final SessionMonitor INSTANCE = new SessionMonitor();
    private volatile boolean running;

    private SessionMonitor() {
    }

    public static SessionMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
