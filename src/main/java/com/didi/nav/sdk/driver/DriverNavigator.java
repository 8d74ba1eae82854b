package com.didi.nav.sdk.driver;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.navigation.NavStatus;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DriverRouteInfo;

import java.util.List;

/**
 * Route calls report through RouteSearch.Callback; an implementation may skip the callback
 * entirely when it cannot run the search.
 */
public interface DriverNavigator extends NavigatorContract.Navigator,
        com.didi.nav.sdk.driver.order.trip.TripContract.RoutePresenter {

    /** The navigation view (null for the default one) put in the page's container (nav, factory join). */
    void setNavView(android.view.ViewGroup container, com.didi.nav.sdk.common.controller.contract.NavView view);

    // 乘客终点修改的重新算路接口
    void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, NavigationAdapter.SearchNavigationRouteScene calcType, RouteSearch.Callback callback);

    /**
     * Recalculates after the driver changes the destination, using the caller's start, end and way
     * points.
     */
    void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, RouteSearch.Callback callback);

    // 更新乘客线路信息
    void syncPassengerRoute(RouteSearch.Callback callback);

    // 直接算路
    void searchRoute(NaviPoi from, NaviPoi to, RouteSearch.Callback callback);

    /**
     * Searches by a time range and task id, with no explicit endpoints.
     */
    void searchRouteByTime(long startTime, long endTime, String taskId, RouteSearch.Callback callback);

    void updateRouteInfo(DriverRouteInfo info);

    /**
     * Hands the raw byte array to the navigation layer unchanged.
     */
    void setExtraData(byte[] epassInfo);

    RouteModel getRouteModel();

    int handleVoiceAssistQuit(int cmd);

    int getRouteState(int recommendId);

    List<LatLng> enterModifyDest();

    /** Whether the navigation speaks. */
    void setNavVoiceOpen(boolean isOpen);

    /** Whether the full navigation map keeps north up (else it follows the car). */
    void setIsNorthMode(boolean isNorth);

    /** Whether the route shows its traffic. */
    void setRoadConditionsVisible(boolean isVisible);

    // The members the order trip presenters (order.trip.TripPresenter's kinds) call.

    /** The navigation's voice and hint texts (from the controller's TTS). */
    void setListener(NavStatus.NavListener.RouteListener listener);

    /** Arrival, leaving the route and its re-planning (from the controller's navigation events). */
    void setArrivalListener(NavStatus.NavListener.ArrivalListener listener);

    /** The opening broadcast of the route planned. */
    String getFirstVoiceContent();

    /** The end's marker, with the text shown with it. */
    void setGuideInfo(NaviPoi endPoi, String recommendInfo);

    boolean isNavigationStarted();

    void stopNav();

    /** Whether the order is on its trip (the passenger aboard). */
    void updateSendOffStatus(boolean status);

    /** A route is planned and held. */
    boolean isRouteReady();

    /** Whether a faster route is offered in a popup when the route jams. */
    void setAvoidJamPopEnabled(boolean enabled);

    /** Whether other routes are offered on the way. */
    void setRecommendEnabled(boolean enabled);

    /** The light view (else the full navigation view). */
    void setLightNavMode(boolean light);

    void setRouteVisible(boolean visible);

    /** Picks the route of the index among those planned; -1 picks none. */
    void setSelectedRouteIndex(int index);

    /** Fits the map to the points (the car and the end with them); topPadding < 0 keeps the map's padding. */
    void setBestView(List<ViaPoint> viaPoints, List<LatLng> points, int topPadding);

    /** The trip's end changes: the route is planned again from start, through the stops, to it. */
    void setDestination(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> stops, boolean fullNav);

    /** The same, by the passenger, with the text the change is announced with. */
    void setDestination(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> stops, String text,
                        boolean fullNav);

    /** The passenger's route to the end at lat/lng (microdegrees). */
    void setRoute(Long lat, Long lng, String name, boolean fullNav);

    /** The route planned again from start to end. */
    void setRoute(NaviPoi start, NaviPoi end, boolean fullNav);

    /** The route planned again as it is. */
    void setRoute(boolean fullNav);

    /** The id of the route the passenger picked, followed by the next route planned. */
    void setRouteId(String routeId);

    /** The map view the navigation draws on. */
    MapView getMapView();

    /** Whether the route's pass points are drawn. */
    void setPassPointVisible(boolean visible);

    /** Whether the end's marker is drawn. */
    void setDestinationMarkerVisible(boolean visible);

    /** Whether the navigation zooms the map by itself as the car goes. */
    void setAutoZoomEnabled(boolean enabled);

    /** Whether the navigation runs as a carpool's. */
    void setCarpool(boolean carpool);

    /** Whether the route may end off the end's exact point. */
    void setFreeEndEnabled(boolean enabled);

    /** Whether the navigation guides through several stops. */
    void setMultiStopMode(boolean multiStop);

    /** Whether the navigation turns to the light view by itself. */
    void setAutoLightNav(boolean auto);

    /** Fits the map to the points and the way point of the index (the whole route with -1 and no points); the markers given are left out. */
    void zoomToBestView(List<com.didi.map.outer.model.Marker> excluded, List<LatLng> points, int wayPointIndex);

    /** Whether the navigation speaks all its traffic broadcasts (the setting's full broadcast mode). */
    boolean isFullTrafficBroadcast();

    /** Whether the route is refreshed while it is followed. */
    void setRouteRefreshEnabled(boolean enabled);

    /** Told when the map shows the whole route (the full-road view) or no longer. */
    void setOnFullRoadToggleListener(com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks.OnFullRoadToggleListener listener);

    /** The navigation's voice and hint texts, to a pick-up page. */
    void setOnVoiceListener(com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks.OnVoiceListener listener);

    /** The route from start to end through the stops, asked in the scene given. */
    void requestRoute(NaviPoi from, NaviPoi to, List<? extends DriverRouteParamReq.WayPoint> points,
                      NavigationAdapter.SearchNavigationRouteScene scene, RouteSearch.Callback callback);

    /** Whether junction views (MJO) may show. */
    void setEnableMjo(boolean enabled);

    // The carpool trip presenter's members (order.trip.BaseTripBusinessPresenter's kinds).

    /** The navigation's own presenter side (the controller). */
    com.didi.nav.sdk.common.controller.contract.NavPresenter getNavigator();

    boolean isNavigating();

    /** The way point the navigation heads for next (-1: the order's end). */
    void setNextPointIndex(int nextPointIndex);

    /** The remaining distance (and time) of the route as the navigation updates it. */
    void setDistanceListener(com.didi.nav.sdk.common.controller.contract.NavPresenter.DistanceListener listener);

    /** The navigation's voice, heard by the page. */
    void setVoiceListener(com.didi.nav.sdk.common.navigation.contract.NavigationContract.VoiceListener listener);

    /** Told whether the route now ends at the order's end or at a way point. */
    void setWayPointListener(com.didi.nav.sdk.common.navigation.contract.NavigationContract.WayPointListener listener);

    /** The order's way points the route passes (their orders, passengers and kinds). */
    void setWayPoints(List<? extends DriverRouteParamReq.WayPoint> wayPoints);

    /** Whether new way points start the navigation again at the first of them. */
    void setWayPointResetEnabled(boolean enabled);

    /** Whether the navigation heads for the nearest way point first. */
    void setNearestWayPointEnabled(boolean enabled);

    /** Whether the route's end is bound to the road (shown with its road's name). */
    void setRouteBindEnabled(boolean enabled);

    /** The route's end bound to the road, with the road's name (where binding is enabled). */
    void setBindRoadEnd(NaviPoi endPoi, String roadName);

    /**
     * Fits the map to the elements and points given, with the way point of the index (or, with -1 and
     * nothing given, the whole route).
     */
    void zoomToSpan(List<? extends com.didi.map.outer.model.MapElement> elements, List<LatLng> points, int wayPointIndex);

    // The pick-up session's members (order.trip.BaseTripSession's kinds).

    /** The car's place before the navigation has a fix of its own. */
    void updateDefaultPosition(com.didichuxing.bigdata.dp.locsdk.DIDILocation location);

    /** Told whether the navigation's panel background shows over the map (the full navigation views). */
    void setOffsetListener(com.didi.nav.sdk.common.navigation.contract.NavigationContract.OffsetListener listener);

    /** Whether the passenger's routes are taken in. */
    void setPassengerRouteEnabled(boolean enabled);

    /** The passenger's routes, as the server sends them. */
    void setPassengerRoutes(String routes);

    /** The route synced with the passenger's becomes the one held. */
    void refreshPassengerRoutes(boolean fullNav);
}
