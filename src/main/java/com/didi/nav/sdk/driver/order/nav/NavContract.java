/*
 * Defines the nav package's contract: a presenter type with no members of its own, a route
 * searcher that answers through a RouteSearch.Callback, and a listener told of status and progress
 * as ints.
 */
package com.didi.nav.sdk.driver.order.nav;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.driver.BasePresenter;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface NavContract {
    /**
     * Presenter
     */
    interface NavPresenter<T> extends BasePresenter<T> {
    }

    interface RouteSearcher {
        void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> waypoints, RouteSearch.Callback searchListener);
    }

    interface StatusListener {
        void onStatusChanged(int status);

        void onProgress(int progress);
    }
}
