package com.didi.map.constant;

import com.peltelin.driver.app.AppConfig;

/**
 * Stand-in for the map kit's server constants (a server): the route server is the app's host
 * setting; route answers come unencrypted.
 */
public final class HostConstant {
    public static boolean ISENCRYPT = false;

    private HostConstant() {
    }

    public static String getROUTE_SERVER() {
        return AppConfig.getHost();
    }
}
