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

    /**
     * The host's business config, which the order pages are made with: it is what each of them takes
     * it as (the panels', views' and handlers' config, params and context).
     */
    public interface BusinessConfig extends com.didi.nav.sdk.business.BusinessConfig,
            com.didi.nav.sdk.config.BusinessConfig, com.didi.nav.sdk.params.NavParams, NavSdk.NavContext,
            NavBusiness.BusinessConfig {
    }
}
