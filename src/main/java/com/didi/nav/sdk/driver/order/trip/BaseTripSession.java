package com.didi.nav.sdk.driver.order.trip;

import android.location.Location;
import android.text.TextUtils;

import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BusinessPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.model.NavPoint;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.order.presenter.OrderMarkerController;
import com.didi.nav.sdk.driver.utils.DriverApollo;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRouteResult;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * An order trip session (the pick-up's base), a map scene's presenter started on the route data: on start it takes the host's navigator and map, registers the
 * session's events and the car's movement, and (where the kind routes the car) plans the route from the car
 * to the kind's end through its stops; on the route it lets the kind take it, marks it, fits the map and
 * offers the navigation's start where the kind allows it. It starts and stops the full navigation, hears the
 * navigator's remaining distance, arrival, its own end of navigation and off-route re-plans, and on stop
 * lets all of it go.
 */
public abstract class BaseTripSession extends BusinessPresenter<RouteBase> implements IVehicleMove {
    private static final String TAG = "BaseTripSession";

    protected final TripOrder.Host host;
    protected final String orderId;
    /** The order's stage the session is on (the car's status, as the host last told it). */
    protected int tripStage;
    protected DriverNavigator navigationPresenter;
    protected OrderMarkerController markerPresenter;
    /** The host's map: the passengers' markers are drawn on it. */
    protected DidiMap passengerMap;
    /** The route held (null before the first route is planned). */
    protected NavRoute currentRoute;
    /** The navigation path (app or place) the session goes by, where it picked one. */
    protected String selectedNavPath;
    /** The full navigation view is shown. */
    protected boolean fullNav;
    /** The full navigation runs. */
    protected boolean inNavigation;
    protected boolean subRouteStarted;
    protected boolean destinationModified;
    protected boolean isVehicleMoveEnabled;
    protected boolean isIllegalParkEnabled;
    protected int paddingTop;
    protected int paddingLeft;
    protected int topMargin;
    protected int bottomPadding;

    private boolean stopped;
    private boolean stoppingNav;
    private boolean autoStartOffered;

    protected BaseTripSession(TripOrder.Host host, String orderId, int tripStage) {
        super(host == null ? null : host.getContext());
        this.host = host;
        this.orderId = orderId;
        this.tripStage = tripStage;
    }

    @Override
    public void onStart(RouteBase routeBase) {
        stopped = false;
        autoStartOffered = false;
        isVehicleMoveEnabled = DriverApollo.isVehicleMoveEnabled();
        isIllegalParkEnabled = isPickingUp() && DriverApollo.isIllegalParkForAndroidEnable();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isVehicleMoveEnabled) {
            VehicleMove.getInstance().setCallback(this);
        }
        if (host != null) {
            navigationPresenter = host.getNavigator();
            passengerMap = host.getMap();
            if (passengerMap != null) {
                markerPresenter = new OrderMarkerController(context, passengerMap);
            }
            NavPoint end = getCurrentRoute();
            if (end != null) {
                host.setDestinationName(end.getDisplayName());
            }
        }
        if (navigationPresenter == null) {
            NavLog.i(TAG, "onStart, no navigator");
            return;
        }
        navigationPresenter.setOrderId(orderId);
        navigationPresenter.updateSendOffStatus(getTripType() == TripTypeEnum.SENDOFF);
        navigationPresenter.setNavEventListener(navEventListener);
        navigationPresenter.setNavStateListener(navStateListener);
        navigationPresenter.setOffRouteListener(offRouteListener);
        navigationPresenter.setDistanceListener(distanceListener);
        NavLog.i(TAG, "onStart, order:" + orderId + ", service:" + getServiceType());
        if (isCarRouteEnabled()) {
            requestRoute();
        }
    }

    @Override
    public void onStop() {
        stopped = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isVehicleMoveEnabled) {
            VehicleMove.getInstance().setCallback(null);
        }
        if (navigationPresenter != null) {
            if (inNavigation) {
                stoppingNav = true;
                navigationPresenter.stopNav();
                stoppingNav = false;
            }
            navigationPresenter.setNavEventListener(null);
            navigationPresenter.setNavStateListener(null);
            navigationPresenter.setOffRouteListener((NavigatorContract.Callbacks.OffRouteListener) null);
            navigationPresenter.setDistanceListener(null);
        }
        inNavigation = false;
        fullNav = false;
        if (markerPresenter != null) {
            markerPresenter.destroy();
            markerPresenter = null;
        }
        currentRoute = null;
    }

    /** The host tells the car's (the order's) status: the session's stage from now on. */
    public void onCarStatusChanged(int status) {
        NavLog.i(TAG, "onCarStatusChanged:" + tripStage + " -> " + status);
        tripStage = status;
    }

    @Override
    public void Callback_VehicleMove(int state, List<Location> points) {
        if (isVehicleMoveEnabled && !stopped) {
            onStatusChanged(state);
        }
    }

    /** The car's movement changed (1 moving, 2 stopped). */
    protected void onStatusChanged(int status) {
        NavLog.i(TAG, "onStatusChanged:" + status);
    }

    /** Plans the route from the car to the end through the kind's stops. */
    protected void requestRoute() {
        if (navigationPresenter == null) {
            return;
        }
        onRouteStarted();
        navigationPresenter.searchRoute(getCarPoi(), getStartPoi(), TripPresenter.toWayPoints(getRouteParams()),
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV, new RouteSearch.Callback() {
                    @Override
                    public void onSuccess(NaviRoute route, String recommendInfo) {
                        onRoutePlanned(route, recommendInfo);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        NavLog.i(TAG, "route failed:" + errMsg);
                    }
                });
    }

    private void onRoutePlanned(NavRoute route, String recommendInfo) {
        if (stopped || navigationPresenter == null || route == null) {
            return;
        }
        currentRoute = route;
        navigationPresenter.updateRoute(route);
        List<NavigationNodeDescriptor> nodes = TripPresenter.toNodes(getRouteParams());
        onRouteRequested(nodes);
        addMarker(getEndLatLng(), nodes, recommendInfo);
        navigationPresenter.setRouteVisible(shouldShowNaviLine());
        zoomToBestView();
        if (!autoStartOffered && isNavAvailable()) {
            autoStartOffered = true;
            startNav(true);
        }
    }

    protected boolean isStopNav() {
        return stopped;
    }

    protected boolean isFullNav() {
        return fullNav;
    }

    /** The full navigation on the route held, with the kind's order status. */
    protected void doStartNav(boolean isAuto) {
        if (navigationPresenter == null) {
            return;
        }
        NavLog.i(TAG, "doStartNav auto:" + isAuto);
        inNavigation = true;
        navigationPresenter.setFullNav(true);
        navigationPresenter.startNavigationWithStatus(getOrderStatus());
        onFullNavChanged(true);
    }

    /** The driver leaves the full navigation: back to the light view. */
    protected void stopFullNav() {
        if (navigationPresenter == null || !inNavigation) {
            return;
        }
        endNav();
        closeFullNav(false, null);
    }

    private void endNav() {
        inNavigation = false;
        stoppingNav = true;
        navigationPresenter.stopNav();
        stoppingNav = false;
        navigationPresenter.setFullNav(false);
        changeToLightView();
        onFullNavChanged(false);
    }

    protected void enterFullNav() {
        fullNav = true;
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_2D);
        }
    }

    protected void exitFullNav() {
        fullNav = false;
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    protected void changeToLightView() {
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /** The driver navigates with the app's own navigation. */
    protected boolean isLocalNav() {
        return TextUtils.equals("local", XOrderManager.getInstance().getNaviSource(context));
    }

    /**
     * The driver is to pick the navigation app in the settings: other apps are allowed and the one picked is
     * not on the device; false for the app's own.
     */
    protected boolean isDriverSettingNav() {
        return context != null && NavModeHelper.getInstance().isThirdNavEnabled() && TripPresenter.isNavAppMissing(context);
    }

    /** Fits the map to the points inside the session's padding. */
    protected void zoomToPoints(List<LatLng> points) {
        TripOrder.NavHelper helper = getNavHelper();
        if (helper != null) {
            helper.zoomToPoints(points, paddingLeft, paddingTop, topMargin, bottomPadding);
        }
    }

    protected void zoomToBestView() {
        if (navigationPresenter != null) {
            navigationPresenter.zoomToSpan(getMarkers(), null, -1);
        }
    }

    /** The order's end (the pick-up point where the order is a pick-up's) as a POI. */
    protected NaviPoi getStartPoiFromOrder(TripOrderInfo info) {
        return TripPresenter.toNaviPoi(info);
    }

    protected LatLng getLatLngFromOrder(TripOrderInfo info) {
        return TripPresenter.getEndLatLng(info);
    }

    protected NavPoint getNavPathFromOrder(TripOrderInfo info) {
        return TripPresenter.toNavPoint(info);
    }

    protected NaviPoi toNaviPoi(NavPoint point) {
        return TripPresenter.toNaviPoi(point);
    }

    protected LatLng convertPoint(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    /** The status the navigation is started with. */
    protected abstract int getOrderStatus();

    protected abstract void addMarker(LatLng latLng, List<NavigationNodeDescriptor> wayPoints, String recommendInfo);

    /** The route was planned again after the car left it. */
    protected abstract void onRouteChanged(NavigationRouteResult routeResult);

    /** Asks the kind whether to start navigating (auto: offered by itself once the route is planned). */
    protected abstract void startNav(boolean isAuto);

    /** Whether the route planned may be navigated right away (its start is offered by itself). */
    protected abstract boolean isNavAvailable();

    protected abstract TripTypeEnum getTripType();

    protected abstract boolean shouldShowNaviLine();

    protected abstract TripOrder.NavHelper getNavHelper();

    protected abstract LatLng getCarPosition();

    protected abstract LatLng getEndLatLng();

    protected abstract NaviPoi getCarPoi();

    /** The session's end POI (the pick-up point where it is a pick-up). */
    protected abstract NaviPoi getStartPoi();

    protected abstract NavPoint getCurrentRoute();

    /** The route is about to be planned: the kind sets up how the navigation speaks and marks. */
    protected abstract void onRouteStarted();

    /** A route was planned: its stops (in the order the route passes them). */
    protected abstract void onRouteRequested(List<NavigationNodeDescriptor> waypoints);

    /** The full navigation closed: arrived (where the car was) or not. */
    protected abstract void closeFullNav(boolean arrive, LatLng additionalArriveDest);

    protected abstract void onLeftDistanceChanged(int leftDistance);

    protected abstract void onVoiceBroadcast(VoiceBroadcastData broadcastData);

    protected abstract void onFullNavChanged(boolean fullNav);

    protected abstract List<Marker> getMarkers();

    protected abstract boolean isPickingUp();

    /** The order's service as the reports name it. */
    protected abstract String getServiceType();

    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    /** How often an illegal park is asked again (nothing in this base asks it yet). */
    protected abstract int getIllegalParkRetryCount();

    /** Whether the session plans a route for the car. */
    protected abstract boolean isCarRouteEnabled();

    private final NavigatorContract.Callbacks.NavEventListener navEventListener =
            new NavigatorContract.Callbacks.NavEventListener() {
                @Override
                public void onNavStart() {
                }

                @Override
                public void onArrived(NavArrivedEventBackInfo backInfo, boolean trigger) {
                    if (context != null) {
                        onVoiceBroadcast(new VoiceBroadcastData(context.getString(R.string.nav_arrive_destination_tts)));
                    }
                    if (inNavigation && navigationPresenter != null) {
                        endNav();
                        closeFullNav(true, getCarPosition());
                    }
                }

                @Override
                public void onRouteRequest() {
                    requestRoute();
                }
            };

    /** The navigation stopped by itself (not by this session). */
    private final NavigatorContract.Callbacks.NavStateListener navStateListener =
            new NavigatorContract.Callbacks.NavStateListener() {
                @Override
                public void onNavStateChanged(boolean navState) {
                    if (!navState && inNavigation && !stoppingNav) {
                        inNavigation = false;
                        changeToLightView();
                        onFullNavChanged(false);
                        closeFullNav(false, null);
                    }
                }
            };

    private final NavigatorContract.Callbacks.OffRouteListener offRouteListener =
            new NavigatorContract.Callbacks.OffRouteListener() {
                @Override
                public void onOffRouteSuccess(NavRoute route, String text) {
                    boolean changed = route != null && (currentRoute == null
                            || !TextUtils.equals(currentRoute.getRouteId(), route.getRouteId()));
                    if (route != null) {
                        currentRoute = route;
                    }
                    onRouteChanged(new NavigationRouteResult(route, changed));
                    zoomToBestView();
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
