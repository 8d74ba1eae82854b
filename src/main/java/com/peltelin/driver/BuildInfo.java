/*
 * Holds compile-time constants for a non-debug release build of this application.
 */
package com.peltelin.driver;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.peltelin.driver";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
