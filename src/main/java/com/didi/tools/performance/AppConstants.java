/*
 * Fixed build constants: debugging off, release build type, and the package name.
 */
package com.didi.tools.performance;

public final class AppConstants {

    public static final boolean debug = false;
    public static final String buildType = "release";

    public static final String packageName = "com.didi.tools.performance";
}
