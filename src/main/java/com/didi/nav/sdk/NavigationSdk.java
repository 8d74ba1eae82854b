package com.didi.nav.sdk;

import com.didi.navi.outer.json.DriverRouteParamReq;

/** The navigation kit's settings for the host: the driver source its route requests name. */
public final class NavigationSdk {
    private static volatile DriverRouteParamReq.DriverSourceType driverSourceType =
            DriverRouteParamReq.DriverSourceType.SourceTypeDefault;

    private NavigationSdk() {
    }

    public static void setDriverSourceType(DriverRouteParamReq.DriverSourceType sourceType) {
        driverSourceType = sourceType;
    }
}
