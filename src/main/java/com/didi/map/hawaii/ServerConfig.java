package com.didi.map.hawaii;

import com.peltelin.driver.app.AppConfig;

/** Where the map kit's services are: on the app's host. */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getTrafficStatusUrl() {
        return AppConfig.getHost() + "/mapapi/trafficstatus";
    }
}
