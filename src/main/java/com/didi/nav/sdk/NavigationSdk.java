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
            NavBusiness.BusinessConfig, com.didi.nav.sdk.config.NavConfig, NavContract.Host,
            com.didi.nav.sdk.host.HostView {
        /** The room (px) an order's preview or detail map keeps free at its bottom, left and right for the panels. */
        int getPlayOrderMapBottomMargin();

        int getPlayOrderMapLeftMargin();

        int getPlayOrderMapRightMargin();

        /** The room (px) the hitch-ride trip detail's best view keeps free on each side. */
        android.graphics.Rect getSfcTravelDetailBestView();
    }
}
