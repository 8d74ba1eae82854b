package com.didi.sdk.business.core.assistantwindow;

/**
 * This class indicates module build configuration
 */
public final class AssistantWindowConfig {

    /**
     * Package name of module
     */
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";

    /**
     * Flavor name for kf
     */
    public static final String FLAVOR_KF = "kf";

    /**
     * Flavor name for kfArmAll
     */
    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";

    /**
     * Brand name for kf
     */
    public static final String BRAND_KF = "kf";

    /**
     * Brand name for hh
     */
    public static final String BRAND_HH = "hh";

    /**
     * Whether is a debug build
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * The build type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The product flavor for armAll
     */
    public static final String FLAVOR_ARM_ALL = "armAll";

}
