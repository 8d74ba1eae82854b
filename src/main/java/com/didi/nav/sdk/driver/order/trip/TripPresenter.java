package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.model.NavPoint;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.order.trip.page.TripCallback;
import com.didi.nav.sdk.driver.order.trip.page.TripPage;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavOffRouteEvent;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;
import com.didichuxing.map.maprouter.sdk.base.TripOrderInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An order trip page's presenter: on create it takes the page's navigator, panel and markers, starts
 * the trip page, plans the route from the car to the end (through the route's stops) with the wait
 * panel shown, and on the route marks it, fits the map to it and offers the navigation's start; it
 * starts and stops the full navigation, hears the navigator's arrival, off-route re-planning and end
 * of navigation, and on stop lets all of it go. Each order kind says where its trip starts and ends,
 * and what it does at each step.
 */
public abstract class TripPresenter implements IVehicleMove, TripContract.OffsetListener {
    private static final String TAG = "TripPresenter";
    /** How long the wait panel waits for a planned route before it gives up. */
    static final long ROUTE_WAIT_TIMEOUT_MS = 10000;

    protected final TripPage page;
    protected final Context context;
    protected final String orderId;
    protected int status;
    protected DriverNavigator navigationPresenter;
    protected TripPage.NavView navView;
    protected TripPage.MarkerPresenter markerPresenter;
    protected String routeId = "";
    protected boolean isFullNav;
    /** The points of the route planned last. */
    protected List<LatLng> routePoints;
    protected boolean destinationChanged;
    protected int paddingTop;
    protected int paddingLeft;
    protected int topMargin;
    protected int bottomPadding;
    /** The wait panel is up for a route not planned yet. */
    protected boolean isWaitingResume;
    protected boolean pickupConfirmed;
    protected boolean shouldMarkPickup;
    protected boolean isVehicleMoveEnabled = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable waitTimeout = new Runnable() {
        @Override
        public void run() {
            NavLog.i(TAG, "route wait timed out");
            hideWait();
        }
    };
    private TripCallback tripPage;
    private boolean stoppingFullNav;

    protected TripPresenter(TripPage page, String orderId, int status) {
        this.page = page;
        this.context = page == null ? null : page.getContext();
        this.orderId = orderId;
        this.status = status;
    }

    public void onCreate(RouteBase routeBase) {
        if (page != null) {
            navigationPresenter = page.getNavigator();
            navView = page.getNavView();
            markerPresenter = page.getMarkerPresenter();
        }
        shouldMarkPickup = isPickingUp();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tripPage = createTripPage();
        if (tripPage != null) {
            tripPage.onTripStart();
        }
        if (navigationPresenter != null) {
            navigationPresenter.setOrderId(orderId);
            navigationPresenter.updateSendOffStatus(getTripType() == TripTypeEnum.SENDOFF);
            navigationPresenter.setNavEventListener(navEventListener);
            navigationPresenter.setNavStateListener(navStateListener);
            navigationPresenter.setOffRouteListener(offRouteListener);
        }
        NavLog.i(TAG, "onCreate, order:" + orderId + ", status:" + getStatusName());
        requestRoute();
    }

    public void onStop() {
        cancelTimeout();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (navigationPresenter != null) {
            if (isFullNav) {
                stoppingFullNav = true;
                navigationPresenter.stopNav();
                stoppingFullNav = false;
            }
            navigationPresenter.setArrivalListener(null);
            navigationPresenter.setNavEventListener(null);
            navigationPresenter.setNavStateListener(null);
            navigationPresenter.setOffRouteListener((NavigatorContract.Callbacks.OffRouteListener) null);
        }
        isFullNav = false;
        if (tripPage != null) {
            tripPage.onTripStop();
            tripPage = null;
        }
    }

    /** The order's status changed (as the car's). */
    public void onStatusChanged(int status) {
        this.status = status;
        onCarStatus(status);
    }

    /** The panels cover top and bottom of the map: the map is fitted again inside them. */
    @Override
    public void onOffsetChanged(int top, int bottom) {
        paddingTop = top;
        bottomPadding = bottom;
        zoomToBestView();
    }

    @Override
    public void Callback_VehicleMove(int state, List<Location> points) {
        if (isVehicleMoveEnabled) {
            onVehicleStateChanged(state);
        }
    }

    /** The car's movement changed (1 moving, 2 stopped). */
    protected void onVehicleStateChanged(int state) {
        NavLog.i(TAG, "onVehicleStateChanged:" + state);
    }

    /** Plans the route from the car to the end, through the route's stops, with the wait panel up. */
    protected void requestRoute() {
        if (navigationPresenter == null || !isNaviSupported()) {
            return;
        }
        onWaitPanelChanged(true);
        onRouteStarted();
        navigationPresenter.searchRoute(getStartPoi(), getEndPoi(), toWayPoints(getRouteParams()),
                new RouteSearch.Callback() {
                    @Override
                    public void onSuccess(NaviRoute route, String recommendInfo) {
                        hideWait();
                        onRoutePlanned(route, recommendInfo);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        NavLog.i(TAG, "route failed:" + errMsg);
                        hideWait();
                    }
                });
    }

    private void onRoutePlanned(NaviRoute route, String recommendInfo) {
        if (navigationPresenter == null) {
            return;
        }
        routePoints = route.getRoutePoints();
        navigationPresenter.updateRoute(route);
        if (!TextUtils.isEmpty(route.getRouteId())) {
            routeId = route.getRouteId();
        }
        List<NavigationNodeDescriptor> nodes = toNodes(getRouteParams());
        onRouteSuccess(nodes);
        addMarker(getEndLatLng(), nodes, recommendInfo);
        zoomToBestView();
        if (!isRouteBlocked()) {
            startNavForSuper(true);
        }
    }

    /** Asks the order kind whether to start navigating; show: asked by itself once the route is planned. */
    protected abstract void startNavForSuper(boolean show);

    protected abstract boolean isRouteBlocked();

    protected abstract TripTypeEnum getTripType();

    /** The status the navigation is started with. */
    protected abstract int getOrderStatus();

    protected void changeToLightView() {
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /** The full navigation on the route planned. */
    protected void startFullNav(boolean show) {
        if (navigationPresenter == null) {
            return;
        }
        isFullNav = true;
        navigationPresenter.setFullNav(true);
        navigationPresenter.startNavigationWithStatus(getOrderStatus());
    }

    /** The driver leaves the full navigation: back to the light view. */
    protected void stopFullNav() {
        if (navigationPresenter == null || !isFullNav) {
            return;
        }
        isFullNav = false;
        stoppingFullNav = true;
        navigationPresenter.stopNav();
        stoppingFullNav = false;
        navigationPresenter.setFullNav(false);
        changeToLightView();
        onRouteFinished(true, getCurrentLatLng());
    }

    protected boolean isFullNavShown() {
        return navigationPresenter != null && navigationPresenter.isFullNav();
    }

    /** The driver navigates with the app's own navigation. */
    protected boolean isLocalNav() {
        return isLocalNav(context);
    }

    static boolean isLocalNav(Context context) {
        return TextUtils.equals("local", XOrderManager.getInstance().getNaviSource(context));
    }

    /**
     * The navigation app the driver picked is not on the device (the driver is asked to pick another);
     * false for the app's own.
     */
    protected boolean isPassWayOrderCheck() {
        return isNavAppMissing(context);
    }

    /** The navigation app the driver picked is not on the device (false for the app's own); also the trip session's. */
    static boolean isNavAppMissing(Context context) {
        String source = XOrderManager.getInstance().getNaviSource(context);
        if (context == null || TextUtils.isEmpty(source) || TextUtils.equals("local", source)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(source, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    protected void startTimeoutTimer() {
        handler.removeCallbacks(waitTimeout);
        handler.postDelayed(waitTimeout, ROUTE_WAIT_TIMEOUT_MS);
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(waitTimeout);
    }

    private void hideWait() {
        isWaitingResume = false;
        onWaitPanelChanged(false);
    }

    protected abstract TripCallback createTripPage();

    protected abstract LatLng getCurrentLatLng();

    protected abstract LatLng getEndLatLng();

    protected abstract NaviPoi getStartPoi();

    protected abstract NaviPoi getEndPoi();

    protected abstract NavPoint getEndNavPoint();

    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    /** The route is about to be planned: the order kind sets up how the navigation speaks and reports. */
    protected abstract void onRouteStarted();

    protected abstract void onRouteSuccess(List<NavigationNodeDescriptor> nodes);

    protected void onVoiceBroadcast(VoiceBroadcastData data) {
        VoicePlayer.play(data);
    }

    protected abstract void onWaitPanelChanged(boolean shouldShow);

    protected void zoomToBestView() {
        if (navigationPresenter != null) {
            navigationPresenter.setBestView(getViaPoints(), null, -1);
        }
    }

    protected abstract List<ViaPoint> getViaPoints();

    protected abstract void onCarStatus(int status);

    /** The navigation ended: by the driver (manual) or by itself, where the car was. */
    protected abstract void onRouteFinished(boolean manual, LatLng latlng);

    /** Arrived at the end: the arrival is said and the full navigation ends. */
    protected void onArrived(NavArrivedEventBackInfo navArrivedEventBackInfo) {
        if (context != null) {
            onVoiceBroadcast(new VoiceBroadcastData(context.getString(R.string.nav_arrive_destination_tts)));
        }
        if (isFullNav && navigationPresenter != null) {
            isFullNav = false;
            stoppingFullNav = true;
            navigationPresenter.stopNav();
            stoppingFullNav = false;
            navigationPresenter.setFullNav(false);
            changeToLightView();
        }
    }

    protected abstract void addMarker(LatLng latLng, List<NavigationNodeDescriptor> wayPoints, String displayName);

    /** A route was planned again after the car left the route: the map is fitted to it. */
    protected void onOffRouteSuccess() {
        zoomToBestView();
    }

    protected abstract void onRouteEvent(NavOffRouteEvent event);

    protected abstract boolean isPickingUp();

    /** The order's status as the reports name it. */
    protected abstract String getStatusName();

    protected abstract int getIllegalParkRetryCount();

    protected abstract boolean isNaviSupported();

    /** The end of the order; null when it has none. */
    protected static LatLng getEndLatLng(TripOrderInfo info) {
        return info == null || info.endPoi == null ? null : info.endPoi.location;
    }

    /** The route's end, else the trip's end. */
    protected LatLng getEndLatLng(LatLng routeEnd) {
        return routeEnd != null ? routeEnd : getEndLatLng();
    }

    protected static NaviPoi toNaviPoi(TripOrderInfo info) {
        if (info == null || info.endPoi == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = info.endPoi.location;
        poi.name = info.endPoi.name;
        poi.uid = info.endPoi.poiId;
        return poi;
    }

    protected static NaviPoi toNaviPoi(NavPoint point) {
        if (point == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = point.getLatLng();
        poi.name = point.getDisplayName();
        poi.uid = point.getUid();
        return poi;
    }

    /** A copy of the POI (the marker's end). */
    protected NaviPoi toNaviPoi(NaviPoi source) {
        if (source == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = source.point;
        poi.name = source.name;
        poi.address = source.address;
        poi.uid = source.uid;
        return poi;
    }

    protected static NavPoint toNavPoint(TripOrderInfo info) {
        if (info == null || info.endPoi == null) {
            return null;
        }
        return new NavPoint(info.endPoi.location, info.endPoi.name, info.endPoi.poiId);
    }

    /** The city id of a route point's location ("cityId,..."): what precedes its first comma; "" when none. */
    protected String toCityId(String location) {
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        int comma = location.indexOf(',');
        return comma < 0 ? location : location.substring(0, comma);
    }

    /** Also the other trip bases'. */
    static List<DriverRouteParamReq.WayPoint> toWayPoints(List<DriverRouteParamReq.RouteParam> params) {
        if (params == null) {
            return null;
        }
        List<DriverRouteParamReq.WayPoint> points = new ArrayList<>();
        for (DriverRouteParamReq.RouteParam param : params) {
            DriverRouteParamReq.WayPoint point = new DriverRouteParamReq.WayPoint();
            point.point = point.latLng = new LatLng(param.lat, param.lng);
            point.name = param.name;
            points.add(point);
        }
        return points;
    }

    /** Also the other trip bases'. */
    static List<NavigationNodeDescriptor> toNodes(List<DriverRouteParamReq.RouteParam> params) {
        List<NavigationNodeDescriptor> nodes = new ArrayList<>();
        if (params == null) {
            return nodes;
        }
        for (int i = 0; i < params.size(); i++) {
            NavigationNodeDescriptor node = new NavigationNodeDescriptor();
            node.latLng = new LatLng(params.get(i).lat, params.get(i).lng);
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
                    TripPresenter.this.onArrived(backInfo);
                }

                @Override
                public void onRouteRequest() {
                    requestRoute();
                }
            };

    /** The navigation stopped by itself (not by this presenter): its end is told as not by the driver. */
    private final NavigatorContract.Callbacks.NavStateListener navStateListener =
            new NavigatorContract.Callbacks.NavStateListener() {
                @Override
                public void onNavStateChanged(boolean navState) {
                    if (!navState && isFullNav && !stoppingFullNav) {
                        isFullNav = false;
                        changeToLightView();
                        onRouteFinished(false, getCurrentLatLng());
                    }
                }
            };

    private final NavigatorContract.Callbacks.OffRouteListener offRouteListener =
            new NavigatorContract.Callbacks.OffRouteListener() {
                @Override
                public void onOffRouteSuccess(NavRoute route, String text) {
                    if (route != null) {
                        routePoints = route.getRoutePoints();
                    }
                    onRouteEvent(new NavOffRouteEvent(true, getCurrentLatLng()));
                    TripPresenter.this.onOffRouteSuccess();
                }

                @Override
                public void onOffRouteFail(String errorCode) {
                    NavLog.i(TAG, "off route, no new route:" + errorCode);
                }
            };
}
