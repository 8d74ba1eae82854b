/*
 * Holds compile-time constants for this package: a debug flag set to false, the package name, a
 * release build type and several fixed name strings.
 */
package com.didi.sdk.foundation.face;

public final class FaceConstants {

    public static final boolean debug = false;
    public static final String packageName = "com.didi.sdk.foundation.face";
    public static final String buildType = "release";
    public static final String kfName = "kf";
    public static final String kfModuleName = "kf";
    public static final String kfArmAllName = "kfArmAll";
    public static final String hhModuleName = "hh";
    public static final String armAllName = "armAll";
}
