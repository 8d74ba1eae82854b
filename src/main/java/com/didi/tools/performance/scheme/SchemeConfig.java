package com.didi.tools.performance.scheme;

/**
 * Build configuration constants.
 */
public final class SchemeConfig {

    /**
     * Package name.
     */
    public static final String PACKAGE_NAME = "com.didi.tools.performance.scheme";

    /**
     * Debug switch used to do debug.
     */
    public static final boolean DEBUG = false;

    /**
     * Build type.
     */
    public static final String BUILD_TYPE = "release";
}
