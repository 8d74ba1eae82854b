package com.didi.nav.sdk.driver.order.waiting;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.List;

/** A waiting page's host: its map and what it tells the page. */
public interface NavHost {
    /** Told each fix of the driver's location, and (as the page's panel listener) of the panel's bottom edge. */
    interface Listener extends com.didi.nav.sdk.driver.order.base.presenter.BaseContract.Listener {
        void onLocationChanged(DIDILocation location);
    }

    /** The host as the page sees it: its context, its map view and the one listener it tells. */
    interface HostContext {
        Context getContext();

        MapView getMapView();

        void setListener(com.didi.nav.sdk.driver.order.base.presenter.BaseContract.Listener listener);
    }

    /** Fetches a route between two places through the way points. */
    interface RouteFetcher {
        void fetchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayPoints,
                        RouteApi.RouteCallback callback);
    }
}
