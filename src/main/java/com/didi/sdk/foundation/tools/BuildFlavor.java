/*
 * Compile-time constants for a single build variant: a non-debug release build of the kf flavor
 * with channel code hh, plus its armAll variant name.
 */
package com.didi.sdk.foundation.tools;

public final class BuildFlavor {
    public static final boolean IS_DEBUG = false;
    /**
     * Appending this suffix to FLAVOR_NAME in camel case gives FLAVOR_ARM_ALL.
     */
    public static final String ARM_ALL = "armAll";

    /**
     * package name
     */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.tools";

    /**
     * flavor name
     */
    public static final String FLAVOR_NAME = "kf";

    /**
     * flavor_name[armAll]
     */
    public static final String FLAVOR_ARM_ALL = "kfArmAll";

    /**
     * flavor
     */
    public static final String FLAVOR = "kf";

    /**
     * channel code
     */
    public static final String CHANNEL_CODE = "hh";

    /**
     * build type
     */
    public static final String BUILD_TYPE = "release";

}
