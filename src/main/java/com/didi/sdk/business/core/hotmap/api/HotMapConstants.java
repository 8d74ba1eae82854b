/*
 * Fixed build settings of this module, kept as compile-time constants: package name, version code
 * and name, flavor names, business prefix, channel, build type and a debug flag.
 */
package com.didi.sdk.business.core.hotmap.api;

/**
 * 模块构建配置
 *
 */
public final class HotMapConstants {

    public static final String KF = "kf";

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.hotmap.api";

    public static final int VERSION_CODE = 1;

    public static final String FLAVOR_ALL = "kfArmAll";

    public static final String FLAVOR_ARM_ALL = "armAll";

    public static final String BUSINESS_PREFIX = "kf";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "hh";

    public static final String VERSION_NAME = "1.0";

}
