/*
 * Groups fixed constants for the omega package: build type, debug flag, version values, tags and
 * this package's own name. Each one is static final and set to a literal, so the compiler inlines
 * it.
 */
package com.didi.sdk.foundation.omega;

public final class OmegaConfig {

    public static final String armAllKey = "kfArmAll";

    public static final String armAll = "armAll";

    public static final String kfAlias = "kf";
    public static final String buildType = "release";

    public static final boolean debug = false;

    public static final String sdkVersion = "1.0";

    public static final String hhTag = "hh";
    public static final int versionCode = 1;

    public static final String packageName = "com.didi.sdk.foundation.omega";

    public static final String kfName = "kf";
}
