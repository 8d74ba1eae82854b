package com.didi.nav.sdk.common;

import com.didi.unifylogin.store.LoginStore;

/**
 * The navigation kit's settings the order pages set and its requests read: the driver's user id
 * (the driving kit's, else the signed-in uid), the app's version, and the driver's map config.
 */
public final class NavSdkConfig {
    private static final NavSdkConfig INSTANCE = new NavSdkConfig();
    private static final DriverConfig DRIVER_CONFIG = new DriverConfig();

    private volatile String userId;

    private NavSdkConfig() {
    }

    public static NavSdkConfig getInstance() {
        return INSTANCE;
    }

    public static DriverConfig getDriverConfig() {
        return DRIVER_CONFIG;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        String id = userId;
        return id != null ? id : LoginStore.getInstance().getUid();
    }

    public String getAppVersion() {
        return AppInfo.getInstance().getAppVersion();
    }

    /** The driver's side of the config: the driver id and the map the routes are planned on. */
    public static final class DriverConfig {
        public String getDriverId() {
            return LoginStore.getInstance().getUid();
        }

        /** The map the route requests name ("dmap", as the illegal-park request names it). */
        public String getMapType() {
            return "dmap";
        }
    }
}
