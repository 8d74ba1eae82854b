/*
 * Static configuration for the SDK: the API version sent with requests, the default caller id,
 * product codes, and a process-wide enabled flag that starts off.
 */
package com.sdk.poibase;

public class SdkConfig {

    public static final String sdkVersion = "1.0.2";
    public static final String apiVersion = "1.0.1";

    public static final boolean isDebug = false;

    public static final String defaultCallerId = "map_default";
    private static boolean enabled = false;

    public class ProductCodes {
        public static final int CODE_310 = 310;
        public static final int CODE_362 = 362;
        public static final int CODE_666 = 666;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SdkConfig.enabled = enabled;
    }
}
