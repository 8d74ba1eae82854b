// Plain stand-in for the host program's session helper (outside the app's sources): the main page
// opens the driver's session before its safety receiver starts and closes it when the page goes.
// It keeps whether a session is open; nothing else in the build reads it.
package com.peltelin.driver.session;

public final class SessionHelper {
    private static volatile boolean open;

    private SessionHelper() {
    }

    public static void init() {
        open = true;
    }

    public static void release() {
        open = false;
    }
}
