package com.didi.nav.sdk.driver.order.presenter;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.config.BusinessConfig;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/** An order page's roles: the view hosting its map, and the route requester that asks its order's routes. */
public interface OrderContract {
    /** The page's host: its context, its map view and the host's business config. */
    interface View {
        Context getContext();

        MapView getMapView();

        BusinessConfig getBusinessConfig();
    }

    interface RouteRequester {
        /** Asks the route from start to end through the way points (null for none). */
        void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                          RouteSearch.Callback callback);
    }
}
