package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.NavBusiness;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.core.StateContract;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.driver.BasePresenter;
import com.didi.nav.sdk.driver.psglocation.PsgLocationContract;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RouteUpdate;

import java.util.List;

/**
 * Groups the presenter, route search and listener types used by the driver trip flow.
 */
public class TripContract {
    /**
     * A trip presenter also acts as a passenger location provider.
     */
    public interface TripPresenter<T> extends BasePresenter<T>,
            PsgLocationContract.Provider {

        void setFullNav(boolean fullNav);

        ViewGroup getHeaderView();

        ViewGroup getFooterView();

        int getPageCount();

        int getPageIndex();

        void setVisible(boolean visible);

        StateContract.StateListener getStateListener();

        void setTitle(String title);

        void setCallback(NavUtils.Callback callback);

        void setMessage(String eta);

        void clearRoute();

        void dismiss();

        /**
         * best and offline are passed on unchanged; their ranges are not checked here.
         */
        void setBestView(boolean best, int offline);

        StateContract.StateListener getDisplayListener();

        void refreshRoute();

        void reset();

        int getPanelHeight();

        /**
         * Redeclared here so trip presenters expose the business config directly.
         */
        @Override
        NavBusiness.BusinessConfig getBusinessConfig();
    }

    /**
     * Same shape as the nav route searcher, but declared separately, so one class does not stand
     * in for the other.
     */
    public interface RouteSearcher {
        void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> waypoints, RouteSearch.Callback searchListener);
    }

    /** Asked for a route from one point to another through the way points; the answer goes to the callback. */
    public interface RouteListener {
        void onRouteRequest(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayList,
                            com.didi.nav.sdk.common.navi.RouteRequester.RouteCallback callback);
    }

    public interface TripListener {
        void onStatusChanged(int mCurrentState);

        void onCancel();

        void onComplete();

        void onProgress(int v);

        /**
         * Lets the presenter ask the listener whether a route is ready before acting on it.
         */
        boolean isRouteReady();

        void onRouteUpdated(RouteUpdate routeUpdate);

        void onOffsetChanged(int mOrientation);
    }
}
