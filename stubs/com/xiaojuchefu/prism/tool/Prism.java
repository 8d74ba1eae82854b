/*
 * Plain stand-in for the view tracking kit (outside kit, not served): keeps the package name and
 * the tracking host it is set up with; it records no view events.
 */
package com.xiaojuchefu.prism.tool;

import android.app.Application;

public final class Prism {
    private static volatile String packageName;
    private static volatile String omegaHost;
    private static volatile Application application;

    private Prism() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void setOmegaHost(String host) {
        omegaHost = host;
    }

    public static void init(Application app) {
        application = app;
    }
}
