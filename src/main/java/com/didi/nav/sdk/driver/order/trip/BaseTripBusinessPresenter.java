package com.didi.nav.sdk.driver.order.trip;


import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BusinessPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.model.NavigationInfo;
import com.didi.nav.sdk.common.model.PoiInfo;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.order.presenter.OrderMarkerController;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;
import com.didi.nav.sdk.driver.utils.DriverApollo;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.driver.utils.TripInfoUtils;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPoi;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An order trip's business presenter (the carpool trip's base), a map scene's presenter started on the
 * trip's order info: on start it makes the navigator on the
 * page's map, lets the kind set the navigation up, plans the route from the start through the kind's way
 * points to its end, and on the route lets the kind take the way points, marks them and fits the map, then
 * offers the navigation's start. It hears the navigator's remaining distance, arrival, its own end of
 * navigation and off-route re-plans, and on stop lets all of it go.
 */
public abstract class BaseTripBusinessPresenter extends BusinessPresenter<OrderInfo> {
    private static final String TAG = "BaseTripBusinessPresenter";

    protected final String orderId;
    /** The scene the page opened the navigation from, as its caller numbers it. */
    protected final int navSource;
    protected DriverNavigator navigationPresenter;
    protected NaviView naviView;
    /** The page's map (the passengers' markers are drawn on it). */
    protected DidiMap mapView;
    protected OrderMarkerController markerManager;
    protected String destName;
    protected boolean isMapTouched;
    protected boolean isVehicleMoveEnabled;
    /** The navigation's start is reported once per trip. */
    protected boolean needReportStartNav = true;
    protected boolean isDestModifiedByPassenger;
    protected int topMargin;
    protected int bottomMargin;
    protected int leftMargin;
    protected int rightMargin;
    /** How a route search's answer is taken in: the route becomes the trip's, marked and fitted. */
    protected final RouteSearch.Callback routeSearchMode = new RouteSearch.Callback() {
        @Override
        public void onSuccess(NaviRoute route, String recommendInfo) {
            onRoutePlanned(route, recommendInfo);
        }

        @Override
        public void onFail(String errMsg) {
            NavLog.i(TAG, "route failed:" + errMsg);
        }
    };

    private boolean stopped;
    private boolean fullNav;
    private boolean stoppingNav;
    private boolean autoStartOffered;
    private TripContract.TripCallback tripCallback;

    /** What the trip page shows of the navigation (its zoom, message view, destination and wait text); it gives the trip's passengers. */
    public interface NaviView extends PassengerPoller.Provider {
        /** The map zoomed in (or out) to the level the kind names (1 normal, 2 overview). */
        void zoom(boolean in, int level);

        void showMsgView();

        void hideMsgView();

        void setDestName(String name);

        void setWaitText(String text);
    }

    protected BaseTripBusinessPresenter(TripContract.View view, String orderId, int navSource) {
        super(view == null ? null : view.getContext());
        this.orderId = orderId;
        this.navSource = navSource;
        MapView pageMap = view == null ? null : view.getMapView();
        this.mapView = pageMap == null ? null : pageMap.getMap();
        if (view instanceof NaviView) {
            this.naviView = (NaviView) view;
        }
    }

    @Override
    public void onStart(OrderInfo orderInfo) {
        stopped = false;
        autoStartOffered = false;
        TripInfoUtils.bind(context);
        isVehicleMoveEnabled = DriverApollo.isVehicleMoveEnabled();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (navigationPresenter == null && mapView != null) {
            DidiMap map = mapView;
            RouteRequestParam param = new RouteRequestParam.Builder()
                    .withNavigating(false)
                    .withOrderId(orderId)
                    .withPickingUp(isPickingUp())
                    .build();
            markerManager = new OrderMarkerController(context, map);
            navigationPresenter = new DriverNavigatorImpl(context, map, param, new MarkerFactory(context, map));
        }
        if (navigationPresenter == null) {
            NavLog.i(TAG, "onStart, no map to navigate on");
            return;
        }
        NavigationConfig.setCarpoolEnabled(isCarpoolTrip());
        NavigationConfig.setWayPointNavigation(supportsWayPoints());
        navigationPresenter.setOrderId(orderId);
        navigationPresenter.setNaviScene(navSource);
        navigationPresenter.updateSendOffStatus(getTripType() == TripTypeEnum.SENDOFF);
        navigationPresenter.setStartPoint(getStartPoint());
        PoiInfo destination = getDestination();
        if (destination != null) {
            navigationPresenter.setDestinationPosition(destination.getLatLng());
            if (destName == null) {
                destName = destination.getName();
            }
        }
        tripCallback = createTripCallback();
        if (tripCallback != null) {
            tripCallback.onTripStart();
        }
        navigationPresenter.setNavEventListener(navEventListener);
        navigationPresenter.setNavStateListener(navStateListener);
        navigationPresenter.setOffRouteListener(offRouteListener);
        navigationPresenter.setDistanceListener(distanceListener);
        configNavigation();
        if (naviView != null) {
            naviView.setDestName(destName);
        }
        navigationPresenter.searchRoute(getStartPoi(), getEndPoi(), getRouteParams(),
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV, routeSearchMode);
    }

    @Override
    public void onStop() {
        stopped = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (tripCallback != null) {
            tripCallback.onTripStop();
            tripCallback = null;
        }
        if (markerManager != null) {
            markerManager.destroy();
            markerManager = null;
        }
        fullNav = false;
        navigationPresenter = null;
    }

    /** The driver picked how the map is fitted (1 the whole route, 2 back to the car): the driver's own camera is given up. */
    public void onZoomModeChanged(int mode) {
        isMapTouched = false;
        NavLog.i(TAG, "onZoomModeChanged:" + mode);
    }

    /** The page expanded (or collapsed) the map. */
    public void setMapExpanded(boolean expanded) {
        onMapExpandChanged(expanded);
    }

    /** The panels' margins over the map changed: the map is fitted again inside them. */
    public void setMargins(int left, int top, int right, int bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
        zoomToBestView();
    }

    protected boolean isStopNav() {
        return stopped;
    }

    /** The camera is not re-fitted in the full navigation, which follows the car. */
    protected boolean isZoomDisabled() {
        return navigationPresenter == null || navigationPresenter.isFullNav();
    }

    protected boolean isExternalNavAvailable() {
        return NavModeHelper.getInstance().isThirdNavEnabled();
    }

    /** The map covers the page: the panels' margins no longer hold. */
    protected void onMapExpanded() {
        if (navigationPresenter != null) {
            navigationPresenter.setPadding(0, 0, 0, 0);
        }
    }

    /** The map is back under the panels. */
    protected void onMapCollapsed() {
        if (navigationPresenter != null) {
            navigationPresenter.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }

    /** The full navigation on the trip's route; where no route is held, the backup navigation app is tried first. */
    protected void doStartNav(boolean isAuto) {
        if (navigationPresenter == null) {
            return;
        }
        if (!navigationPresenter.isRouteReady() && tryOpenBackupNav()) {
            return;
        }
        NavLog.i(TAG, "doStartNav auto:" + isAuto + ", service:" + getServiceStatus());
        fullNav = true;
        needReportStartNav = false;
        navigationPresenter.setFullNav(true);
        navigationPresenter.startNavigationWithStatus(getNavSource());
    }

    private void onRoutePlanned(NavRoute route, String recommendInfo) {
        if (stopped || navigationPresenter == null || route == null) {
            return;
        }
        navigationPresenter.updateRoute(route);
        List<NavigationNodeDescriptor> wayPoints = toNodes(getRouteParams());
        onRouteUpdated(wayPoints);
        addMarkers(getEndLatLng(), wayPoints, recommendInfo);
        zoomToBestView();
        if (!autoStartOffered) {
            autoStartOffered = true;
            startNav(true);
        }
    }

    /** The navigation ended, by arrival or otherwise: back to the light view. */
    private void closeNav(boolean arrived) {
        if (!fullNav) {
            return;
        }
        fullNav = false;
        if (navigationPresenter != null) {
            stoppingNav = true;
            navigationPresenter.stopNav();
            stoppingNav = false;
            navigationPresenter.setFullNav(false);
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
        onNavClose(arrived, navigationPresenter == null ? null : navigationPresenter.getCarPosition());
    }

    protected abstract TripContract.TripCallback createTripCallback();

    /** Asks the kind whether to start navigating (auto: offered by itself once the route is planned). */
    protected abstract void startNav(boolean auto);

    protected abstract boolean tryOpenBackupNav();

    protected abstract TripTypeEnum getTripType();

    /** The status the navigation is started with. */
    protected abstract int getNavSource();

    protected abstract LatLng getStartPoint();

    protected abstract PoiInfo getDestination();

    protected abstract List<DriverRouteParamReq.WayPoint> getRouteParams();

    protected abstract NaviPoi getStartPoi();

    protected abstract NaviPoi getEndPoi();

    protected abstract LatLng getEndLatLng();

    protected abstract boolean isCarpoolTrip();

    protected abstract boolean isPickingUp();

    protected abstract boolean supportsWayPoints();

    /** The route is about to be planned: the kind sets up how the navigation speaks and follows its way points. */
    protected abstract void configNavigation();

    /** A route was planned: its way points (in the order the route passes them). */
    protected abstract void onRouteUpdated(List<NavigationNodeDescriptor> wayPointList);

    protected abstract void playVoice(VoiceBroadcastData voice);

    protected void zoomToBestView() {
        if (!isZoomDisabled()) {
            navigationPresenter.zoomToSpan(getViaPoints(), null, -1);
        }
    }

    protected abstract void onMapExpandChanged(boolean expanded);

    protected abstract void onLeftDistanceChanged(int totalDis);

    /** The navigation closed: arrived or not, where the car was. */
    protected abstract void onNavClose(boolean arrived, LatLng currWP);

    /** The order's service state as the reports name it. */
    protected abstract String getServiceStatus();

    protected abstract void addMarkers(LatLng endPoi, List<NavigationNodeDescriptor> wayPointList, String bindRoadEndName);

    protected abstract List<MapElement> getViaPoints();

    /** A navigation update (nothing in the driver navigator hands one on yet). */
    protected abstract void onNavigationInfo(NavigationInfo navigationInfo);

    protected LatLng toLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    protected LatLng getPoiLatLng(MapRouterPoi poi) {
        return poi == null ? null : toLatLng(poi.point);
    }

    protected NaviPoi buildNaviPoi(MapRouterPoi poi) {
        if (poi == null) {
            return null;
        }
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = toLatLng(poi.point);
        naviPoi.name = poi.name;
        naviPoi.uid = poi.uid;
        return naviPoi;
    }

    protected PoiInfo toPoiInfo(MapRouterPoi poi) {
        return poi == null ? null : new PoiInfo(toLatLng(poi.point), poi.name);
    }

    protected NaviPoi toNaviPoi(PoiInfo poi) {
        if (poi == null) {
            return null;
        }
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = poi.getLatLng();
        naviPoi.name = poi.getName();
        return naviPoi;
    }

    private static List<NavigationNodeDescriptor> toNodes(List<DriverRouteParamReq.WayPoint> points) {
        List<NavigationNodeDescriptor> nodes = new ArrayList<>();
        if (points == null) {
            return nodes;
        }
        for (int i = 0; i < points.size(); i++) {
            NavigationNodeDescriptor node = new NavigationNodeDescriptor();
            node.latLng = points.get(i).latLng;
            node.index = node.wayPointIndex = i;
            nodes.add(node);
        }
        return nodes;
    }

    private final NavigatorContract.Callbacks.NavEventListener navEventListener =
            new NavigatorContract.Callbacks.NavEventListener() {
                @Override
                public void onNavStart() {
                }

                @Override
                public void onArrived(NavArrivedEventBackInfo backInfo, boolean trigger) {
                    if (context != null) {
                        playVoice(new VoiceBroadcastData(context.getString(R.string.nav_arrive_destination_tts)));
                    }
                    closeNav(true);
                }

                @Override
                public void onRouteRequest() {
                    if (navigationPresenter != null) {
                        navigationPresenter.searchRoute(getStartPoi(), getEndPoi(), getRouteParams(),
                                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV, routeSearchMode);
                    }
                }
            };

    /** The navigation stopped by itself (not by this presenter). */
    private final NavigatorContract.Callbacks.NavStateListener navStateListener =
            new NavigatorContract.Callbacks.NavStateListener() {
                @Override
                public void onNavStateChanged(boolean navState) {
                    if (!navState && !stoppingNav) {
                        closeNav(false);
                    }
                }
            };

    private final NavigatorContract.Callbacks.OffRouteListener offRouteListener =
            new NavigatorContract.Callbacks.OffRouteListener() {
                @Override
                public void onOffRouteSuccess(NavRoute route, String text) {
                    onRoutePlanned(route, text);
                }

                @Override
                public void onOffRouteFail(String errorCode) {
                    NavLog.i(TAG, "off route, no new route:" + errorCode);
                }
            };

    private final NavPresenter.DistanceListener distanceListener = new NavPresenter.DistanceListener() {
        @Override
        public void onDistanceChanged(int distance, int timeSecond) {
            if (!stopped) {
                onLeftDistanceChanged(distance);
            }
        }
    };
}
