package com.didi.nav.sdk.driver.order.trip;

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
import com.didi.nav.sdk.common.data.NavDestination;
import com.didi.nav.sdk.common.BusinessPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.model.PoiInfo;
import com.didi.nav.sdk.common.navigation.NavStatus;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.order.presenter.OrderMarkerController;
import com.didi.nav.sdk.driver.order.trip.session.BaseSessionModel;
import com.didi.nav.sdk.driver.psglocation.PassengerMarkerDrawer;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didi.navi.outer.navigation.NaviEvent;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRawData;
import com.didi.navi.outer.navigation.NavigationStatus;
import com.didi.navi.outer.navigation.RouteEvent;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.ToggleValue;
import com.didichuxing.map.maprouter.sdk.base.BaseOrder;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.NavParam;
import com.didichuxing.map.maprouter.sdk.base.OrderDestination;
import com.didichuxing.map.maprouter.sdk.base.TripData;
import com.didichuxing.map.maprouter.sdk.base.TripEndPoint;
import com.didichuxing.map.maprouter.sdk.base.TripScene;

import java.util.ArrayList;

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
public abstract class BaseTripPresenter extends BusinessPresenter<Object> implements TripContract.Presenter {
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

    /** A carpool trip page's view (the TripView's roles under a third set of names). */
    public interface PageView {
        void showWaitingText(String text);

        /** The trip's end, marked on the page. */
        void setDestination(LatLng destination);

        PlayOrderState getPlayOrderInfo();

        /** The navigation button: in the navigation or not, with its style (2 while a play order shows, 1 back). */
        void updateNavMode(boolean navigating, int style);

        void showMessageView();

        void hideMessageView();
    }

    /**
     * A pick-up page's bottom card (the TripView's roles under a fourth set of names); it lists the order's
     * passengers, whose places the page polls.
     */
    public interface BottomCard extends PassengerPoller.Provider {
        void showMsgView();

        void hideMsgView();

        void setRouteId(String routeId);

        void setTip(String tip);

        /** The whole-route button: shown or not, with its style (2 while the route is reviewed, 1 back). */
        void setFullRouteButton(boolean show, int style);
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
    protected final String orderId;
    protected final int pageType;
    protected DriverNavigator navigationPresenter;
    /** The page's pushed-traffic listener, handed to the navigator. */
    private TrafficPushCallback trafficListener;
    protected TripView tripView;
    protected LineView naviLineView;
    protected PageView pageView;
    protected BottomCard bottomCard;
    /** The trip's markers on the navigator's map (way points, ends). */
    protected OrderMarkerController markerManager;
    /** The same markers, under the name the pick-up kind draws them by. */
    protected OrderMarkerController markerPresenter;
    protected TripContract.NavState navState;
    /** The route planned last (null before the first). */
    protected NaviRoute currentRoute;
    /** The end the route goes to now (a carpool's first way point, or a destination the passenger picked). */
    protected LatLng destinationLatLng;
    protected boolean destinationModified;
    protected boolean destModified;
    /** The route the order was priced on (a passenger's new end changes it). */
    protected String navPathId;
    protected CarMarker carMarker;
    protected CarMarker marker;
    /** The trip's order (a carpool trip's own id), when the kind knows it. */
    protected String tripOrderId;
    /** The tag of the route the order was priced on, when the kind knows it. */
    protected String routeTag;
    protected int paddingTop;
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingBottom;
    protected int paddingSide;
    protected int horizontalMargin;
    protected int topMargin;
    protected int bottomPadding;
    protected boolean isVehicleMoveEnabled = true;
    /** A play order has shown over the page (kinds keep it under either name). */
    protected boolean playOrderShown;
    protected boolean lineShown;
    protected boolean temporaryViewShown;
    protected boolean routeStarted;
    /** The full navigation showed (since the trip started). */
    protected boolean fullNavShown;
    /** The navigation's daily data is collected (as the switch said when the trip started). */
    protected boolean dailyCollectFlag;
    /** The route is awaited (kinds read it under any of the names): opening the full navigation then is tracked. */
    protected boolean needTraceFullNav;
    protected boolean routeWaiting;
    protected boolean needReportNav;
    protected boolean isFullNav;
    protected List<LatLng> routePoints;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable waitTimeout = new Runnable() {
        @Override
        public void run() {
            NavLog.i(TAG, "route wait timed out");
            needTraceFullNav = routeWaiting = needReportNav = false;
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
            needTraceFullNav = routeWaiting = needReportNav = false;
        }
    };
    /** The same callback under the names the business and carpool kinds hand it to the navigator by. */
    protected final RouteSearch.Callback reroutePolicy = routeCallback;
    protected final RouteSearch.Callback routeSearchListener = routeCallback;
    protected final RouteSearch.Callback routeFlag = routeCallback;
    /** Hears the passengers' markers change (the pick-up kind hands it to its passenger tracker): the map is fitted again. */
    protected final PassengerMarkerDrawer.OnMarkersChangedListener passengerListenerMap =
            new PassengerMarkerDrawer.OnMarkersChangedListener() {
                @Override
                public void onMarkersCleared() {
                    zoomToBestView();
                }

                @Override
                public void onMarkerUpdated(Marker addedMarker, List<Marker> markers) {
                    zoomToBestView();
                }

                @Override
                public void onMarkerRemoved(String orderId, List<Marker> markers) {
                    zoomToBestView();
                }
            };

    protected BaseTripPresenter(TripContract.View view, String orderId, int pageType) {
        super(view == null ? null : view.getContext());
        this.view = view;
        this.orderId = orderId;
        this.pageType = pageType;
        if (view instanceof TripView) {
            tripView = (TripView) view;
        }
        if (view instanceof LineView) {
            naviLineView = (LineView) view;
        }
        if (view instanceof PageView) {
            pageView = (PageView) view;
        }
        if (view instanceof BottomCard) {
            bottomCard = (BottomCard) view;
        }
        if (view != null) {
            view.setPresenter(this);
        }
    }

    /**
     * The map scene's state (as the driver business factory's scene presenter is set on it): the kind's
     * start of its own (a NavParam, BaseOrder, TripData or MapRouter; a trip scene hands its order state).
     */
    @Override
    public void onStart(Object state) {
        if (state instanceof TripScene) {
            state = ((TripScene) state).getOrderState();
        }
        if (state instanceof NavParam) {
            onStart((NavParam) state);
        } else if (state instanceof BaseOrder) {
            onStart((BaseOrder) state);
        } else if (state instanceof TripData) {
            onStart((TripData) state);
        } else if (state instanceof MapRouter) {
            onStart((MapRouter) state);
        } else {
            start();
        }
    }

    public void onStart(NavParam navParam) {
        onStart((BaseOrder) navParam);
    }

    /** The page starts with the order: the navigator is made on the page's map, then the route planned. */
    public void onStart(BaseOrder order) {
        start();
    }

    public void onStart(TripData tripData) {
        start();
    }

    public void onStart(MapRouter router) {
        start();
    }

    private void start() {
        started = true;
        fullNavShown = false;
        dailyCollectFlag = com.didichuxing.map.maprouter.sdk.base.NaviDailyData.isOpenCollection();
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
                markerManager = markerPresenter = new OrderMarkerController(context, map);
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
        navigator.setDistanceListener(distanceListener);
        navigator.setTrafficPushCallback(trafficListener);
        NavigationConfig.setCarpoolEnabled(isCarpool());
        navState = createNavState();
        TripContract.NavHost navHost = getNavHost();
        Marker car = navHost == null ? null : navHost.addCarMarker(getCurrentLocation());
        if (car != null) {
            carMarker = marker = new CarMarker(car);
        }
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
            navigationPresenter.setDistanceListener(null);
            if (isFullNav) {
                navigationPresenter.stopNav();
                navigationPresenter.setFullNav(false);
            }
        }
        if (carMarker != null) {
            carMarker.getMarker().remove();
            carMarker = marker = null;
        }
        if (markerManager != null) {
            markerManager.destroy();
            markerManager = markerPresenter = null;
        }
        isFullNav = false;
        NavTracker.stop();
    }

    /** The panels over the map moved (their top edge): the map is fitted again by the kind. */
    public void onOffsetChanged(int offset) {
        topMargin = offset;
    }

    // --- as the trip page view's presenter (TripContract.Presenter): the view registers it and forwards its actions ---

    /** Active while started: the page's voice keys go to the navigation then. */
    @Override
    public boolean isActive() {
        return started;
    }

    /** The page's cancel: the navigation starts by the driver's hand. */
    @Override
    public void onCancel() {
        startNav(false);
    }

    /** The page's complete: the route is planned again. */
    @Override
    public void onComplete() {
        requestRoute();
    }

    /** No file tells what a tag of the light bar does. */
    @Override
    public void onTagClick(int tag) {
    }

    /** No file tells what an item of the light bar does. */
    @Override
    public void onLightSelected(int position) {
    }

    /** Pushed traffic goes to the page's listener first; kept for the navigator made later. */
    @Override
    public void setTrafficListener(TrafficPushCallback listener) {
        trafficListener = listener;
        if (navigationPresenter != null) {
            navigationPresenter.setTrafficPushCallback(listener);
        }
    }

    /** Plans the route from the car to the end, through the order's stops. */
    protected void requestRoute() {
        if (navigationPresenter == null) {
            return;
        }
        onRouteStarted();
        needTraceFullNav = routeWaiting = needReportNav = true;
        DestinationInfo route = getCurrentRoute();
        NavLog.i(TAG, "requestRoute order:" + orderId + ", trip:" + tripOrderId + ", routeTag:" + routeTag
                + ", to:" + (route == null ? null : route.getName()));
        navigationPresenter.searchRoute(getStartPoi(), getEndPoi(), getWayPoints(), routeCallback);
    }

    private void onRoutePlanned(NaviRoute route, String recommendInfo) {
        if (!started || navigationPresenter == null || route == null) {
            return;
        }
        routePoints = route.getRoutePoints();
        currentRoute = route;
        navigationPresenter.updateRoute(route);
        navigationPresenter.setGuideInfo(getEndPoi(), recommendInfo);
        navigationPresenter.setRouteVisible(shouldShowNaviLine());
        onRouteEvent(new RouteEvent(route));
        if (bottomCard != null && shouldShowCard()) {
            bottomCard.setRouteId(route.getRouteId());
        }
        List<NavigationNodeDescriptor> nodes = getNodes();
        onRouteNodesUpdated(nodes);
        onRouteSelected(getCurrentLocation(), nodes, recommendInfo);
        addMarker(destinationLatLng != null ? destinationLatLng : getEndLatLng(), nodes, recommendInfo);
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

    // --- hooks under several names: the first's default hands on to the next ---

    protected NaviPoi getStartPoi() {
        return getCurrentPoi();
    }

    protected NaviPoi getCurrentPoi() {
        return getCarPoi();
    }

    /** Where the route starts: the car's last location. */
    protected NaviPoi getCarPoi() {
        NaviPoi poi = new NaviPoi();
        poi.point = getCurrentLocation();
        return poi;
    }

    protected LatLng getCurrentLocation() {
        return getStartLatLng();
    }

    protected LatLng getStartLatLng() {
        return getCarPosition();
    }

    protected LatLng getCarPosition() {
        return MapUtils.getCurrentLocation(context);
    }

    /** Where the trip goes now (its name and POI with it, where known). */
    protected DestinationInfo getCurrentRoute() {
        return getDestination();
    }

    protected NavDestination getDestination() {
        return new NavDestination(poiInfoToNaviPoi(getDestPoiInfo()));
    }

    protected PoiInfo getDestPoiInfo() {
        NaviPoi end = getEndPoi();
        return end == null ? null : new PoiInfo(end.point, end.name, end.uid);
    }

    /** The status the navigation is started with. */
    protected int getOrderStatus() {
        return getNavSource();
    }

    protected int getNavSource() {
        return NavSource.NORMAL_NAV.getValue();
    }

    /** The route is about to be planned: the kind sets up how the navigation shows and speaks. */
    protected void onRouteStarted() {
        prepareRouteRequest();
    }

    protected void prepareRouteRequest() {
    }

    protected boolean isSendOffTrip() {
        return isTripPhase();
    }

    protected boolean isTripPhase() {
        return getTripType() == TripTypeEnum.SENDOFF;
    }

    protected boolean isPickingUp() {
        return getTripType() == TripTypeEnum.PICKUP;
    }

    /** True when the order kind's check blocks navigating the route planned (it is not started by itself). */
    protected boolean isRouteValid() {
        return isRouteNearby();
    }

    protected boolean isRouteNearby() {
        return shouldInterceptBackupNavi();
    }

    protected boolean shouldInterceptBackupNavi() {
        return isNavDisabled();
    }

    protected boolean isNavDisabled() {
        return false;
    }

    /** The map side of the page, where the car is marked. */
    protected TripContract.NavHost getNavHost() {
        return createPresenter();
    }

    protected OrderTripContainer.Presenter createPresenter() {
        return null;
    }

    /** The navigation's state as the kind keeps it; null when the kind keeps none. */
    protected TripContract.NavState createNavState() {
        return null;
    }

    /** The navigation is asked to start: by itself once the route is planned (auto), else by the driver. */
    protected void startNav(boolean isAuto) {
        updateFullNav(isAuto);
    }

    protected void updateFullNav(boolean enter) {
        startNavigation(enter);
    }

    protected void startNavigation(boolean isAuto) {
        changeToFullNav(isAuto);
    }

    protected void changeToFullNav(boolean autoOpen) {
        setFullNav(autoOpen);
    }

    protected void setFullNav(boolean auto) {
        gotoFinalNavi(auto);
    }

    protected void gotoFinalNavi(boolean isGuide) {
        startNavForSuper(isGuide);
    }

    /** Opens the full navigation on the route planned (auto: it opened by itself). */
    protected void startNavForSuper(boolean auto) {
        if (navigationPresenter == null || isFullNav || !isFullNavAllowed()) {
            return;
        }
        NavLog.i(TAG, "full nav, auto:" + auto);
        isFullNav = fullNavShown = true;
        needTraceFullNav = routeWaiting = needReportNav = false;
        navigationPresenter.setFullNav(true);
        navigationPresenter.startNavigationWithStatus(getOrderStatus());
    }

    /** The full navigation ended: arrived at the end (shouldRecoverVisibility), else closed. */
    protected void closeFullNav(boolean shouldRecoverVisibility, LatLng carLatLng) {
        onArrived(shouldRecoverVisibility, carLatLng);
    }

    protected void onArrived(boolean isDest, LatLng destLatLng) {
        onArrive(isDest, destLatLng);
    }

    protected void onArrive(boolean haveArriveDest, LatLng carPos) {
    }

    /** An order is played over the page (or no longer). */
    protected void onPlayOrderMode(boolean playOrderMode) {
        setLineVisible(playOrderMode);
    }

    protected void setLineVisible(boolean visible) {
        switchTemporaryView(visible);
    }

    protected void switchTemporaryView(boolean isTemporaryView) {
        setRouteMode(isTemporaryView);
    }

    protected void setRouteMode(boolean routeMode) {
    }

    /** The stops of the route planned (null when the order has none). */
    protected void onRouteNodesUpdated(List<NavigationNodeDescriptor> results) {
        onNodesUpdated(results);
    }

    protected void onNodesUpdated(List<NavigationNodeDescriptor> nodes) {
        onStartNavigation(nodes);
    }

    protected void onStartNavigation(List<NavigationNodeDescriptor> wayPoints) {
        onRoutePointsSet(wayPoints);
    }

    protected void onRoutePointsSet(List<NavigationNodeDescriptor> points) {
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
        playVoice(data);
    }

    protected void playVoice(VoiceBroadcastData voiceBroadcastData) {
        VoicePlayer.play(voiceBroadcastData);
    }

    /** The order's service state as the reports name it. */
    protected String getServiceState() {
        return getServiceStatus();
    }

    protected String getServiceStatus() {
        return getWaitStatus();
    }

    protected String getWaitStatus() {
        return "unknown";
    }

    // --- hooks of one name ---

    protected abstract TripTypeEnum getTripType();

    protected abstract LatLng getEndLatLng();

    protected NaviPoi getEndPoi() {
        return getDestPoi();
    }

    /** Where the route ends: the order's end. */
    protected NaviPoi getDestPoi() {
        NaviPoi poi = new NaviPoi();
        poi.point = getEndLatLng();
        return poi;
    }

    /** The order's stops the route is asked through (RouteParams or WayPoints); null when none. */
    protected List<?> getRouteParams() {
        return null;
    }

    /** A carpool's pass points the route is asked through (where the kind has way points); null when none. */
    protected List<DriverRouteParamReq.PassPoint> getPassPoints() {
        return null;
    }

    protected boolean hasWayPoints() {
        return false;
    }

    protected List<ViaPoint> getViaPoints() {
        return null;
    }

    /** Markers the map is fitted to besides the route's; null when none. */
    protected List<Marker> getExtraMarkers() {
        return getMarkers();
    }

    protected List<Marker> getMarkers() {
        return null;
    }

    /** A route was planned (again) for the trip. */
    protected void onRouteEvent(RouteEvent event) {
    }

    /** The distance left (m) as the navigation updates it. */
    protected void onLeftDistanceChanged(int value) {
    }

    /** Whether the route planned is drawn. */
    protected boolean shouldShowNaviLine() {
        return true;
    }

    /** Whether the page's bottom card shows the route's id. */
    protected boolean shouldShowCard() {
        return true;
    }

    /** The session's model as the kind keeps it; no step of the base reads it. */
    protected BaseSessionModel getSessionModel() {
        return null;
    }

    /** The page's index among the order's pages; no step of the base differs by it. */
    protected int getPageIndex() {
        return view == null ? 0 : view.getPageIndex();
    }

    /** The car's status as the navigator tells it. */
    protected void onCarStatusChanged(int status) {
    }

    /** The route is planned and its end known: the kind marks its end and stops (the end's text with it). */
    protected void addMarker(LatLng rcPoint, List<NavigationNodeDescriptor> descriptors, String userName) {
    }

    /** Whether the order is a carpool (the navigation then runs as one). */
    protected boolean isCarpool() {
        return false;
    }

    /** Whether the order is a premium one; no step of the base differs for it. */
    protected boolean isPremium() {
        return false;
    }

    /** Whether the map is fitted to the route once it is planned. */
    protected boolean isAutoZoomEnabled() {
        return true;
    }

    /** Whether the full navigation may open. */
    protected boolean isFullNavAllowed() {
        return true;
    }

    protected void zoomToBestView() {
        if (navigationPresenter == null) {
            return;
        }
        List<Marker> markers = getExtraMarkers();
        if (markers != null) {
            navigationPresenter.zoomToSpan(markers, null, -1);
        } else {
            navigationPresenter.setBestView(getViaPoints(), null, -1);
        }
    }

    /** Back to the light view (the route on the map, no full navigation). */
    protected void changeToLightView() {
        if (navigationPresenter != null) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /** The page's view type changed (1 the light view). */
    public void onViewTypeChanged(int viewType) {
        if (viewType == 1) {
            changeToLightView();
        }
    }

    /** A navigation event: the car left the route, or a route is asked again for it. */
    protected void onNaviEvent(NaviEvent event) {
    }

    /** The navigation started or stopped. */
    protected void onNaviStatus(NavigationStatus status) {
    }

    /** The navigation's raw data; the navigator hands none on yet. */
    protected void onRawData(NavigationRawData rawData) {
    }

    /** How much of the order played over the page was heard (%); nothing tells it yet. */
    protected void onPlayPercentChanged(int playPercent) {
    }

    // --- helpers ---

    /** The driver picked another navigation app than the app's own. */
    protected boolean isExternalNavPreferred() {
        String source = XOrderManager.getInstance().getNaviSource(context);
        return !TextUtils.isEmpty(source) && !TextUtils.equals("local", source);
    }

    protected boolean isNavStarted() {
        if (navState != null) {
            return navState.isNavigating();
        }
        return navigationPresenter != null && navigationPresenter.isNavigationStarted();
    }

    /** The route need not be planned here: the driver navigates with another app. */
    protected boolean canSkipRoutePlanning() {
        return isExternalNavPreferred();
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

    /** The presenter was stopped (its navigation with it). */
    protected boolean isStopNav() {
        return !started;
    }

    /** The full navigation runs. */
    protected boolean isNavigating() {
        return isFullNav;
    }

    /** The driver navigates with the app's own navigation. */
    protected boolean isLocalNav() {
        return TripPresenter.isLocalNav(context);
    }

    /** The navigation app the driver picked is not on the phone: the driver is asked to pick one. */
    protected boolean useDriverNavSetting() {
        return TripPresenter.isNavAppMissing(context);
    }

    /** The route is reviewed whole (the full-road view): the route wait is not timed meanwhile. */
    protected void enterRouteOverview() {
        cancelTimeout();
    }

    protected void exitRouteOverview() {
        startTimeout();
    }

    /** A temporary view (a played order) covers the page: the route wait is not timed meanwhile. */
    protected void enterTemporaryView() {
        cancelTimeout();
    }

    protected void exitTemporaryView() {
        startTimeout();
    }

    /** Fits the map to the points inside the paddings (left, right, top, bottom). */
    protected void zoomToLatLngs(List<LatLng> latLngs, int left, int right, int top, int bottom) {
        if (navigationPresenter == null || latLngs == null || latLngs.isEmpty()) {
            return;
        }
        navigationPresenter.setPadding(left, top, right, bottom);
        navigationPresenter.zoomToSpan(null, latLngs, -1);
    }

    protected PoiInfo toPoiInfo(OrderDestination destination) {
        return destination == null ? null : new PoiInfo(destination.point, destination.name, destination.uid);
    }

    protected NaviPoi poiInfoToNaviPoi(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = poiInfo.getLatLng();
        poi.name = poiInfo.getName();
        poi.uid = poiInfo.getId();
        return poi;
    }

    /** The text under a passenger's marker: the passenger's place in the pick-up order (1 first). */
    protected String toMarkerRemark(int position) {
        return String.valueOf(position + 1);
    }

    protected LatLng toLatLng(TripEndPoint endPoint) {
        return endPoint == null ? null : endPoint.latLng;
    }

    protected NaviPoi toNaviPoi(TripEndPoint endPoint) {
        if (endPoint == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = endPoint.latLng;
        poi.uid = endPoint.poiId;
        poi.name = endPoint.name;
        return poi;
    }

    protected NavDestination toDestination(TripEndPoint endPoint) {
        return endPoint == null ? null : new NavDestination(toNaviPoi(endPoint));
    }

    /** The place a passenger picked as the trip's new end. */
    protected NaviPoi toEndPoi(NavDestination destination) {
        return destination == null ? null : destination.getPoi();
    }

    protected LatLng toRoutePoint(com.didi.common.map.model.LatLng point) {
        return point == null ? null : new LatLng(point.latitude, point.longitude);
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

    /** The route's stops: the order's, else a carpool's pass points (where it has way points); null when none. */
    private List<DriverRouteParamReq.WayPoint> getWayPoints() {
        List<?> params = getRouteParams();
        if (params != null) {
            List<DriverRouteParamReq.WayPoint> points = new ArrayList<>();
            List<DriverRouteParamReq.RouteParam> routeParams = new ArrayList<>();
            for (Object param : params) {
                if (param instanceof DriverRouteParamReq.WayPoint) {
                    points.add((DriverRouteParamReq.WayPoint) param);
                } else if (param instanceof DriverRouteParamReq.RouteParam) {
                    routeParams.add((DriverRouteParamReq.RouteParam) param);
                }
            }
            points.addAll(TripPresenter.toWayPoints(routeParams));
            return points;
        }
        List<DriverRouteParamReq.PassPoint> passPoints = hasWayPoints() ? getPassPoints() : null;
        return passPoints == null ? null : new ArrayList<DriverRouteParamReq.WayPoint>(passPoints);
    }

    /** The route's stops as nodes; null when the order has none. */
    private List<NavigationNodeDescriptor> getNodes() {
        List<DriverRouteParamReq.WayPoint> points = getWayPoints();
        if (points == null) {
            return null;
        }
        List<NavigationNodeDescriptor> nodes = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            NavigationNodeDescriptor node = new NavigationNodeDescriptor();
            node.latLng = points.get(i).point;
            node.index = node.nodeIndex = node.wayPointIndex = i;
            nodes.add(node);
        }
        return nodes;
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

    private final com.didi.nav.sdk.common.controller.contract.NavPresenter.DistanceListener distanceListener =
            new com.didi.nav.sdk.common.controller.contract.NavPresenter.DistanceListener() {
                @Override
                public void onDistanceChanged(int distance, int timeSecond) {
                    onLeftDistanceChanged(distance);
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
