/*
 * Holds compile-time constants for the api package: a false debug flag, that package's name, a
 * release build type and the same name strings as the other constants classes.
 */
package com.didi.sdk.foundation.drn.api;

public final class DrnApiConstants {

    public static final boolean debug = false;
    public static final String packageName = "com.didi.sdk.foundation.drn.api";
    public static final String buildType = "release";
    public static final String kfName = "kf";
    public static final String kfModuleName = "kf";
    public static final String kfArmAllName = "kfArmAll";
    public static final String hhModuleName = "hh";
    public static final String armAllName = "armAll";
}
