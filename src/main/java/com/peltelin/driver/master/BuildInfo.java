/*
 * Holds constant build settings for a release build with debugging off, along with the application
 * id, product flavor, version code and version name.
 */
package com.peltelin.driver.master;

/**
 * Compile-time project metadata
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String APPLICATION_ID = "com.peltelin.pinke.driver";
    public static final String FLAVOR = "hundredthirtysix64";
    public static final int VERSION_CODE = 1201251001;
    public static final String VERSION_NAME = "1.25.10";
}
