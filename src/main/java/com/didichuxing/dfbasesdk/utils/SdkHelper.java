package com.didichuxing.dfbasesdk.utils;

/**
 * The base kit's helper that the car face guide page holds; the page asks it nothing yet.
 */
public final class SdkHelper {

    private static final SdkHelper INSTANCE = new SdkHelper();

    private SdkHelper() {
    }

    public static SdkHelper getInstance() {
        return INSTANCE;
    }
}
