package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.navigation.NavStatus;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviEvent;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStatus;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.ToggleValue;
import com.didichuxing.map.maprouter.sdk.base.BaseOrder;
import com.didichuxing.map.maprouter.sdk.base.NavParam;
import com.didichuxing.map.maprouter.sdk.base.OrderDestination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A prospect/carpool order trip page's presenter: started with the order, it makes the driver navigator
 * on the page's map, marks the car, plans the route from the car to the order's end (through its stops)
 * and fits the map to it; the navigation is started (by the driver, or by itself once the route is
 * planned) unless the order kind blocks it, and its end (arrived or closed) is told to the order kind.
 * <p>
 * Its kinds name several hooks in two ways (one logic under two sets of names); the base calls the
 * first name, whose default hands on to the second, whose default does the work, so a kind overrides
 * either: getStartPoi/getCurrentPoi, isSendOffTrip/isTripPhase, isRouteValid/isRouteNearby,
 * getNavHost/createPresenter, startNav/updateFullNav, changeToFullNav/setFullNav,
 * closeFullNav/onArrived, onPlayOrderMode/setLineVisible, onRouteNodesUpdated/onNodesUpdated,
 * onRouteSelected/onRouteChanged, onVoiceBroadcast/onVoiceData, getServiceState/getServiceStatus.
 */
public abstract class BaseTripPresenter {
    private static final String TAG = "BaseTripPresenter";
    /** How long the page waits, out of the play-order mode, for the route before it gives up waiting. */
    static final long ROUTE_WAIT_TIMEOUT_MS = 10000;

    /** A trip page's view, as the presenter tells it of the navigation. */
    public interface TripView {
        /** The play-order state of the page; null when none. */
        PlayOrderState getPlayOrderState();

        /** The navigation button: shown or not, with its style (2 while a play order shows, 1 back). */
        void setNavButtonState(boolean show, int style);

        void showMsgView();

        void hideMsgView();

        void setDestinationName(String name);

        void setRouteTip(String tip);
    }

    /** Whether an order is being played to the driver over the page, and the margin its panel takes. */
    public interface PlayOrderState {
        boolean getPlayOrderMode();

        int getPlayOrderBottomMargin();
    }

    /** The navigation line view of a business trip page (the TripView's roles under its own names). */
    public interface LineView {
        void setVisible(boolean visible, int style);

        void onMsgViewShown();

        void onMsgViewHidden();

        void setDestName(String name);

        void setRouteHint(String hint);
    }

    /** Told of the trip presenter's page (a kind that is one says so). */
    public interface Listener {
    }

    /** The car's marker on the map before the navigation draws its own. */
    public static class CarMarker {
        private final Marker marker;

        public CarMarker(Marker marker) {
            this.marker = marker;
        }

        public Marker getMarker() {
            return marker;
        }

        public LatLng getPosition() {
            return marker.getPosition();
        }

        /** Moves the car to the point (animated when the duration, in ms, is above 0). */
        public void moveTo(LatLng position, int duration) {
            if (position != null) {
                marker.moveTo(duration > 0, position, marker.getRotation());
            }
        }
    }

    protected final TripContract.View view;
    protected final Context context;
    protected final String orderId;
    protected final int pageType;
    protected DriverNavigator navigationPresenter;
    protected TripView tripView;
    protected LineView naviLineView;
    protected CarMarker carMarker;
    protected CarMarker marker;
    /** The trip's order (a carpool trip's own id), when the kind knows it. */
    protected String tripOrderId;
    /** The tag of the route the order was priced on, when the kind knows it. */
    protected String routeTag;
    protected int paddingTop;
    protected int paddingLeft;
    protected int paddingRight;
    protected int topMargin;
    protected int bottomPadding;
    protected boolean isVehicleMoveEnabled = true;
    /** A play order has shown over the page (kinds keep it under either name). */
    protected boolean playOrderShown;
    protected boolean lineShown;
    /** The route is awaited (kinds read it under either name): opening the full navigation then is tracked. */
    protected boolean needTraceFullNav;
    protected boolean routeWaiting;
    protected boolean isFullNav;
    protected List<LatLng> routePoints;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable waitTimeout = new Runnable() {
        @Override
        public void run() {
            NavLog.i(TAG, "route wait timed out");
            needTraceFullNav = routeWaiting = false;
        }
    };
    private boolean stoppingFullNav;
    private boolean started;

    /** The route planned for the order (by a destination change too): marked, fitted and offered. */
    protected final RouteSearch.Callback routeCallback = new RouteSearch.Callback() {
        @Override
        public void onSuccess(NaviRoute route, String recommendInfo) {
            onRoutePlanned(route, recommendInfo);
        }

        @Override
        public void onFail(String errMsg) {
            NavLog.i(TAG, "route failed:" + errMsg);
            needTraceFullNav = routeWaiting = false;
        }
    };
    /** The same callback under the name the business kind hands it to the navigator by. */
    protected final RouteSearch.Callback reroutePolicy = routeCallback;

    protected BaseTripPresenter(TripContract.View view, String orderId, int pageType) {
        this.view = view;
        this.context = view == null ? null : view.getContext();
        this.orderId = orderId;
        this.pageType = pageType;
        if (view instanceof TripView) {
            tripView = (TripView) view;
        }
        if (view instanceof LineView) {
            naviLineView = (LineView) view;
        }
    }

    public void onStart(NavParam navParam) {
        onStart((BaseOrder) navParam);
    }

    /** The page starts with the order: the navigator is made on the page's map, then the route planned. */
    public void onStart(BaseOrder order) {
        started = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NavTracker.start(orderId, getServiceState());
        MapView mapView = view == null ? null : view.getMapView();
        if (mapView == null) {
            return;
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap map) {
                if (!started || map == null) {
                    return;
                }
                RouteRequestParam param = new RouteRequestParam.Builder()
                        .withNavigating(false)
                        .withOrderId(orderId)
                        .withOrderStage(getOrderStatus())
                        .withPickingUp(isPickingUp())
                        .build();
                onNavigatorCreated(new DriverNavigatorImpl(context, map, param));
            }
        });
    }

    private void onNavigatorCreated(DriverNavigator navigator) {
        navigationPresenter = navigator;
        navigator.setOrderId(orderId);
        navigator.updateSendOffStatus(isSendOffTrip());
        navigator.setArrivalListener(arrivalListener);
        navigator.setNavStateListener(navStateListener);
        navigator.setCarStatusListener(carStatusListener);
        TripContract.NavHost navHost = getNavHost();
        Marker car = navHost == null ? null : navHost.addCarMarker(getCurrentLocation());
        if (car != null) {
            carMarker = marker = new CarMarker(car);
        }
        onRouteStarted();
        requestRoute();
    }

    public void onStop() {
        started = false;
        cancelTimeout();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (navigationPresenter != null) {
            navigationPresenter.setArrivalListener(null);
            navigationPresenter.setNavStateListener(null);
            navigationPresenter.setCarStatusListener(null);
        }
        if (carMarker != null) {
            carMarker.getMarker().remove();
            carMarker = marker = null;
        }
        isFullNav = false;
        NavTracker.stop();
    }

    /** The panels over the map moved (their top edge): the map is fitted again by the kind. */
    public void onOffsetChanged(int offset) {
        topMargin = offset;
    }

    /** Plans the route from the car to the end, through the order's stops. */
    protected void requestRoute() {
        if (navigationPresenter == null) {
            return;
        }
        needTraceFullNav = routeWaiting = true;
        DestinationInfo route = getCurrentRoute();
        NavLog.i(TAG, "requestRoute order:" + orderId + ", trip:" + tripOrderId + ", routeTag:" + routeTag
                + ", to:" + (route == null ? null : route.getName()));
        navigationPresenter.searchRoute(getStartPoi(), getEndPoi(), TripPresenter.toWayPoints(getRouteParams()), routeCallback);
    }

    private void onRoutePlanned(NaviRoute route, String recommendInfo) {
        if (navigationPresenter == null || route == null) {
            return;
        }
        routePoints = route.getRoutePoints();
        navigationPresenter.updateRoute(route);
        navigationPresenter.setGuideInfo(getEndPoi(), recommendInfo);
        onRouteNodesUpdated(toNodes(getRouteParams()));
        onRouteSelected(getCurrentLocation(), toNodes(getRouteParams()), recommendInfo);
        if (isAutoZoomEnabled()) {
            zoomToBestView();
        }
        if (!isRouteValid()) {
            startNav(true);
        }
    }

    /** The play-order mode of the page changed (an order is played over it, or no longer). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderToggle(ToggleValue playOrder) {
        if (playOrder != null) {
            onPlayOrderMode(playOrder.isOn());
        }
    }

    // --- hooks under two names: the first's default hands on to the second ---

    protected NaviPoi getStartPoi() {
        return getCurrentPoi();
    }

    /** Where the route starts: the car's last location. */
    protected NaviPoi getCurrentPoi() {
        NaviPoi poi = new NaviPoi();
        poi.point = getCurrentLocation();
        return poi;
    }

    protected boolean isSendOffTrip() {
        return isTripPhase();
    }

    protected boolean isTripPhase() {
        return getTripType() == TripTypeEnum.SENDOFF;
    }

    /** True when the order kind's check blocks navigating the route planned (it is not started by itself). */
    protected boolean isRouteValid() {
        return isRouteNearby();
    }

    protected boolean isRouteNearby() {
        return false;
    }

    /** The map side of the page, where the car is marked. */
    protected TripContract.NavHost getNavHost() {
        return createPresenter();
    }

    protected OrderTripContainer.Presenter createPresenter() {
        return null;
    }

    /** The navigation is asked to start: by itself once the route is planned (auto), else by the driver. */
    protected void startNav(boolean isAuto) {
        updateFullNav(isAuto);
    }

    protected void updateFullNav(boolean enter) {
        changeToFullNav(enter);
    }

    protected void changeToFullNav(boolean autoOpen) {
        setFullNav(autoOpen);
    }

    /** Opens the full navigation on the route planned (auto: it opened by itself). */
    protected void setFullNav(boolean auto) {
        if (navigationPresenter == null || isFullNav || !isFullNavAllowed()) {
            return;
        }
        NavLog.i(TAG, "full nav, auto:" + auto);
        isFullNav = true;
        needTraceFullNav = routeWaiting = false;
        navigationPresenter.setFullNav(true);
        navigationPresenter.startNavigationWithStatus(getOrderStatus());
    }

    /** The full navigation ended: arrived at the end (shouldRecoverVisibility), else closed. */
    protected void closeFullNav(boolean shouldRecoverVisibility, LatLng carLatLng) {
        onArrived(shouldRecoverVisibility, carLatLng);
    }

    protected void onArrived(boolean isDest, LatLng destLatLng) {
    }

    protected void onPlayOrderMode(boolean playOrderMode) {
        setLineVisible(playOrderMode);
    }

    protected void setLineVisible(boolean visible) {
    }

    /** The stops of the route planned (null when the order has none). */
    protected void onRouteNodesUpdated(List<NavigationNodeDescriptor> results) {
        onNodesUpdated(results);
    }

    protected void onNodesUpdated(List<NavigationNodeDescriptor> nodes) {
    }

    /** A route was planned (again): where the car is, the route's stops, and the text it came with. */
    protected void onRouteSelected(LatLng carPosition, List<NavigationNodeDescriptor> results, String tipEta) {
        onRouteChanged(carPosition, results, tipEta);
    }

    protected void onRouteChanged(LatLng prevRoutePos, List<NavigationNodeDescriptor> nodes, String answerId) {
    }

    protected void onVoiceBroadcast(VoiceBroadcastData voiceData) {
        onVoiceData(voiceData);
    }

    protected void onVoiceData(VoiceBroadcastData data) {
        VoicePlayer.play(data);
    }

    /** The order's service state as the reports name it. */
    protected String getServiceState() {
        return getServiceStatus();
    }

    protected String getServiceStatus() {
        return "unknown";
    }

    // --- hooks of one name ---

    protected abstract TripTypeEnum getTripType();

    /** The status the navigation is started with. */
    protected abstract int getOrderStatus();

    /** The route is about to be planned: the kind sets up how the navigation shows and speaks. */
    protected abstract void onRouteStarted();

    protected abstract LatLng getEndLatLng();

    protected abstract NaviPoi getEndPoi();

    protected abstract LatLng getCurrentLocation();

    protected abstract DestinationInfo getCurrentRoute();

    protected abstract boolean isPickingUp();

    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    protected abstract List<ViaPoint> getViaPoints();

    /** The car's status as the navigator tells it. */
    protected abstract void onCarStatusChanged(int status);

    /** Whether the map is fitted to the route once it is planned. */
    protected boolean isAutoZoomEnabled() {
        return true;
    }

    /** Whether the full navigation may open. */
    protected boolean isFullNavAllowed() {
        return true;
    }

    protected void zoomToBestView() {
        if (navigationPresenter != null) {
            navigationPresenter.setBestView(getViaPoints(), null, -1);
        }
    }

    /** Back to the light view (the route on the map, no full navigation). */
    protected void changeToLightView() {
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /** A navigation event: the car left the route, or a route is asked again for it. */
    protected void onNaviEvent(NaviEvent event) {
    }

    /** The navigation started or stopped. */
    protected void onNaviStatus(NavigationStatus status) {
    }

    // --- helpers ---

    /** The driver picked another navigation app than the app's own. */
    protected boolean isExternalNavPreferred() {
        String source = XOrderManager.getInstance().getNaviSource(context);
        return !TextUtils.isEmpty(source) && !TextUtils.equals("local", source);
    }

    protected boolean isNavStarted() {
        return navigationPresenter != null && navigationPresenter.isNavigationStarted();
    }

    protected void startTimeout() {
        handler.removeCallbacks(waitTimeout);
        handler.postDelayed(waitTimeout, ROUTE_WAIT_TIMEOUT_MS);
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(waitTimeout);
    }

    protected void stopTimeout() {
        cancelTimeout();
    }

    protected LatLng toLatLng(OrderDestination destination) {
        return destination == null ? null : destination.point;
    }

    protected LatLng toEndLatLng(OrderDestination destination) {
        return toLatLng(destination);
    }

    protected NaviPoi toNaviPoi(OrderDestination destination) {
        if (destination == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = destination.point;
        poi.uid = destination.uid;
        poi.name = destination.name;
        return poi;
    }

    protected NaviPoi toEndPoi(OrderDestination destination) {
        return toNaviPoi(destination);
    }

    protected DestinationInfo toRouteInfo(OrderDestination destination) {
        return destination == null ? null : new DestinationInfo(destination.point, destination.name, destination.uid);
    }

    protected DestinationInfo toDestinationInfo(OrderDestination destination) {
        return toRouteInfo(destination);
    }

    private void endFullNav(boolean arrived) {
        if (!isFullNav) {
            return;
        }
        isFullNav = false;
        if (navigationPresenter != null) {
            stoppingFullNav = true;
            navigationPresenter.stopNav();
            stoppingFullNav = false;
            navigationPresenter.setFullNav(false);
        }
        changeToLightView();
        closeFullNav(arrived, getCurrentLocation());
    }

    /** The route's stops as nodes; null when the order has none. */
    private static List<NavigationNodeDescriptor> toNodes(List<DriverRouteParamReq.RouteParam> params) {
        return params == null ? null : TripPresenter.toNodes(params);
    }

    private final NavStatus.NavListener.ArrivalListener arrivalListener = new NavStatus.NavListener.ArrivalListener() {
        @Override
        public void onArrive(String roadName, NavArrivedEventBackInfo info) {
            endFullNav(true);
        }

        @Override
        public void onOffRoute() {
            onNaviEvent(new NaviEvent());
        }

        @Override
        public void onReroute() {
            onNaviEvent(new NaviEvent());
            requestRoute();
        }
    };

    /** The navigation stopped by itself (not by this presenter): its end is told as closed. */
    private final NavigatorContract.Callbacks.NavStateListener navStateListener =
            new NavigatorContract.Callbacks.NavStateListener() {
                @Override
                public void onNavStateChanged(boolean navState) {
                    onNaviStatus(new NavigationStatus());
                    if (!navState && !stoppingFullNav) {
                        endFullNav(false);
                    }
                }
            };

    private final NavigatorContract.CarCallbacks.StatusListener carStatusListener =
            new NavigatorContract.CarCallbacks.StatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    onCarStatusChanged(status);
                }

                @Override
                public void onStatusUpdated(int status) {
                    onCarStatusChanged(status);
                }

                @Override
                public void onPaused() {
                }
            };
}
