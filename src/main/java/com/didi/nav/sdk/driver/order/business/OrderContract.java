package com.didi.nav.sdk.driver.order.business;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/** An order business page's roles: the view hosting its map, and the navigator that routes its order. */
public interface OrderContract {
    interface View {
        Context getContext();

        MapView getMapView();
    }

    interface Navigator {
        /** Asks the route from start to end through the way points (null for none). */
        void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                          RouteApi.RouteCallback callback);
    }
}
