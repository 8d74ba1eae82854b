package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.business.OrderContext;
import com.didi.nav.sdk.common.navi.NavMode;
import com.didi.nav.sdk.common.utils.NavViewUtils;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.NavBusiness;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.core.StateContract;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.driver.BasePresenter;
import com.didi.nav.sdk.driver.psglocation.PsgLocationContract;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RouteUpdate;

import android.graphics.Rect;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.route.SingleRouteFetcher;
import com.didi.nav.sdk.common.utils.RouteHelper;
import com.didi.navi.outer.navigation.NavRoute;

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
     * A trip page's view: its map and order view, the light bar and voice key handlers, the light
     * bar's state, the order's passengers and context, and the presenter P it tells.
     */
    public interface View<P> {
        Context getContext();

        MapView getMapView();

        ViewGroup getOrderView();

        ViewGroup getHeaderView();

        NavMode.KeyHandler getLightView();

        NavMode.KeyHandler getVoiceController();

        void setLightVisible(boolean visible);

        void setLightTitle(String title);

        void setLightSubtitle(String subtitle);

        void setLightExpanded(boolean expanded);

        void setLightState(boolean canNaviStatus, int dynamicStatus);

        void setLightViewListener(NavViewUtils.Listener listener);

        void dismiss();

        void refreshOrderView();

        void setPresenter(P presenter);

        void reset();

        List<PassengerInfo> getPassengerInfoList();

        void clearRoute();

        int getOrderViewHeight();

        int getStatusBarHeight();

        int getPageIndex();

        OrderContext getBusinessConfig();
    }

    /** What a trip page's view tells its presenter: the light bar's items, cancel, complete, the panel's edge, pushed traffic. */
    public interface Presenter {
        boolean isActive();

        void onTagClick(int tag);

        void onCancel();

        void onComplete();

        void onLightSelected(int position);

        void onOffsetChanged(int offset);

        void setTrafficListener(TrafficPushCallback listener);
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

    /** The header over a trip page's map: its padding and heights, the trip it shows, whether the route shows, and tips. */
    public interface HeaderView {
        Rect getPadding();

        int getTopHeight();

        int getBottomHeight();

        void setTripId(String tripId);

        void setShowRoute(boolean show);

        void showTips(String tips);
    }

    /** Asks for a trip page's route from one point to another through the way points. */
    public interface RoutePresenter {
        void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                          SingleRouteFetcher.GetSingleRouteCallback callback);
    }

    /** A route switched to: where it starts, the route and its index, and who hears when it is ready. */
    public interface RouteSwitchHolder {
        void setOnReadyListener(RouteHelper.Callback callback);

        LatLng getStartPoint();

        NavRoute getRoute();

        int getRouteIndex();

        void destroy();
    }

    /** The map side of a trip page (order.trip.BaseTripPresenter's kinds): where the trip's car is marked. */
    public interface NavHost {
        /** The car's marker at the point; null when the map is not up or there is no point. */
        com.didi.map.outer.model.Marker addCarMarker(LatLng position);
    }

    /** The navigation's state as a trip page's kind keeps it (order.trip.BaseTripPresenter asks it). */
    public interface NavState {
        boolean isNavigating();
    }

    /** A trip's side told when its business presenter starts and stops the trip (a page.TripCallback). */
    public interface TripCallback extends com.didi.nav.sdk.driver.order.trip.page.TripCallback {
    }

    /** Hears how much of the map a trip page's panels cover (top and bottom, in px). */
    public interface OffsetListener {
        void onOffsetChanged(int top, int bottom);
    }
}
