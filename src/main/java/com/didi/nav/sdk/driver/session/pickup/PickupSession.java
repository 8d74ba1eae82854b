/*
 * Runs the driver's navigation session for the leg to a passenger's pickup point, on top of
 * BaseTripSession. onStart caches the RouteData, takes the pickup point from the order, starts
 * tracking and an optional arrive timer, and starts polling passenger positions; each poll result
 * updates the walk tracker and can refit the map. A start request goes through startNav,
 * startNavForSuper and startFinalNav. startFinalNav can park the request in pendingRunnable while
 * play-order mode is on, then either starts in-app navigation with doStartNav or opens a
 * third-party app, based on per-order settings. EventBus handlers on the main thread react to UI,
 * passenger and play-order events, and onStop releases the tracker, timer and listeners that
 * onStart and onRouteStarted set up.
 */
package com.didi.nav.sdk.driver.session.pickup;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.NavPoint;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didi.nav.sdk.common.utils.ToastHelper;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.navigation.contract.NavigationContract;
import com.didi.nav.sdk.common.navigation.NavStatus;
import com.didi.nav.sdk.common.utils.DayNightUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.NavDetailEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PassengerMultiRoutesEvent;
import com.didi.nav.sdk.driver.data.event.PlayOrderEvent;
import com.didi.nav.sdk.driver.order.trip.BaseTripSession;
import com.didi.nav.sdk.driver.order.trip.TripOrder;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;
import com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker;
import com.didi.nav.sdk.driver.utils.DriverNavUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavChecker;
import com.didi.nav.sdk.driver.utils.RouteCheckUtils;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.utils.NavRouteUtils;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRouteResult;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;
import com.didichuxing.map.maprouter.sdk.base.NaviDailyData;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RouteData;
import com.didichuxing.map.maprouter.sdk.base.WayPointInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most helpers read routeInfo without a null check, so they rely on onStart having run first.
 */
public class PickupSession extends BaseTripSession implements SessionContract.Presenter {
    private static final String TAG = "PickupBPV2";

    /**
     * Created in onStart and destroyed and nulled in onStop; every later use null-checks it
     * because events and callbacks can still arrive after onStop.
     */
    private PassengerWalkNavTracker walkNavTracker;

    /**
     * Its only use is shouldShowNaviLine, which decides from the navigation presenter whether the
     * route line is shown.
     */
    private final NavChecker navChecker = new NavChecker();

    /**
     * Passed to walkNavTracker.startGetPassenger from onStart and on every left-distance update;
     * onStop sets the field to null.
     */
    private PassengerPoller.Callback passengerListener = new PassengerPoller.Callback() {
        @Override
        public void onResult(List<PassengerInfo> points) {
            // Results that arrive after navigation has been stopped are logged and dropped, before
            // anything is tracked.
            if (isStopNav()) {
                NavLog.i(TAG,
                        "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            // Only non-empty results are tracked. The check below repeats the emptiness test and
            // also gives up once the tracker or the presenter is gone.
            if (points != null && points.size() > 0) {
                DriverNavUtils.trackRouteInfo(routeInfo, "pickup", orderId);
                DriverNavUtils.trackOrderInfo(routeInfo, "pickup", orderId);

                DriverNavUtils.trackPassengerLocations(points, orderId, false);
                if (points == null || points.isEmpty()
                        || walkNavTracker == null || navigationPresenter == null) {
                    return;
                }
                // The pickup point is the reference for the passengers. The fourth argument is
                // true while turn-by-turn navigation has not started yet.
                walkNavTracker
                        .updatePassengers(points,
                                getEndLatLng(),
                                DayNightUtils.isNightMode(context),
                                !navigationPresenter.isNavigationStarted(),
                                orderId);

                // The camera is refit to the new passenger positions only outside full navigation
                // and before a sub-route has started.
                if (!isFullNav() && !subRouteStarted) {
                    zoomToBestView();
                }
            }
        }
    };

    // 播单模式下暂存的导航，播单结束后执行
    private volatile Runnable pendingRunnable;

    /**
     * Set by a cast in onStart, and updated by onRouteChanged and onLeftDistanceChanged.
     */
    private RouteData routeInfo;
    private SessionNavHelper navHelper;
    /**
     * The point the driver is routed to. Null or pointless values make the getters fall back to
     * the order info. A passenger's destination change replaces it.
     */
    private NaviPoi startPoi = null;

    private CountDownTimer arriveTimer = null;
    /**
     * -1 means no remaining-distance update has arrived yet; isLeftDistanceAllowed treats that as
     * not allowed.
     */
    private int leftDistance = -1;

    public PickupSession(TripOrder.Host host, String orderId, int tripStage) {
        super(host, orderId, tripStage);
    }

    @Override
    public void onStart(RouteBase baseRouteInfo) {
        // The route object must be a RouteData; any other RouteBase subtype makes this cast throw
        // ClassCastException.
        this.routeInfo = (RouteData) baseRouteInfo;
        walkNavTracker = new PassengerWalkNavTracker(context, 1,
                DriverNavUtils.getPassengerInfo(baseRouteInfo),
                DriverNavUtils.getPassengerExtra(baseRouteInfo),
                host, orderId);
        if (routeInfo != null && routeInfo.getOrderInfo() != null) {
            startPoi = getStartPoiFromOrder(routeInfo.getOrderInfo());
            // selectedNavPath starts as the order id; getSelectedNavPath falls back to the same
            // value when this field is empty.
            selectedNavPath = routeInfo.getOrderInfo().orderId;
            // Compares the last known GPS fix with the order's start point. When the getDistance
            // result, cut to an int, is above 100000, a remote-order event with both coordinate
            // pairs is reported. Nothing else in the session changes.
            DIDILocation orderLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (orderLocation != null && startPoi != null && startPoi.point != null) {
                int distance = (int) MapUtils.getDistance(orderLocation.getLongitude(), orderLocation.getLatitude(), startPoi.point.longitude, startPoi.point.latitude);
                NavLog.i(TAG, "gps and order start point, distance:" + distance + ", g:" + orderLocation + ", s:" + startPoi.point);
                if (distance > 100000) {
                    TrackUtils.newEvent("map_remote_order_bt").add("g_lng", orderLocation.getLongitude()).add("g_lat", orderLocation.getLatitude()).add("s_lng", startPoi.point.longitude).add("s_lat", startPoi.point.latitude).add("orderid", orderId).add("distance", distance).report();
                }
            }
        }
        OmegaExtParams.setSourcePage(1);

        // The "pick" tracker session opened here is opened again when the passenger changes the
        // destination, and onStop stops and resets it.
        NavTracker.start(orderId, "pick");
        NavTracker.trackStart(context, orderId);

        // super.onStart runs only after routeInfo, startPoi and the walk tracker are set, so the
        // overridden getters have data if the base class calls them during start.
        super.onStart(baseRouteInfo);

        // The optional one-shot timer is started before passenger polling begins;
        // cancelArriveTimer in onStop stops it if it has not fired yet.
        startArriveTimer();

        // First passenger poll. Later polls are started from onLeftDistanceChanged.
        walkNavTracker.startGetPassenger("PickupBPV2-onStart",
                passengerListener);

        NavLog.i(TAG, "onStart()");
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.NORMAL_NAV.getValue();
    }

    @Override
    public void onStop() {
        // The parked start is dropped first, so a play-order end event that arrives during
        // teardown finds nothing to run.
        pendingRunnable = null;
        NavLog.i(TAG, "onStop set pendingRunnable null");
        startPoi = null;

        NavTracker.stop();
        NavTracker.reset();

        cancelArriveTimer();

        if (walkNavTracker != null) {
            walkNavTracker.destroy();
            walkNavTracker = null;
        }

        passengerListener = null;

        // Detaches the route listener installed in onRouteStarted, so voice callbacks no longer
        // reach this session.
        if (navigationPresenter != null) {
            navigationPresenter.setListener((NavStatus.NavListener.RouteListener) null);
        }
        // Cleared so that getNavHelper builds a fresh helper from the presenter's map view on next
        // use.
        navHelper = null;

        // The base teardown runs last, after the resources owned by this class are released.
        super.onStop();

        NavLog.i(TAG, "onStop()");
    }

    /**
     * After the base class handles the car status, the camera is refit and the tracker is reset
     * and reports a new start with arguments 1 and 1.
     */
    @Override
    public void onCarStatusChanged(int status) {
        super.onCarStatusChanged(status);

        zoomToBestView();

        NavTracker.reset();
        NavTracker.reportStart(orderId, 1, 1);
    }

    @Override
    protected void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // Status 2 reports a start and status 1 a stop, both with arguments 1 and 2; other values
        // are only passed to the base class.
        if (status == 2) {
            NavTracker.reportStart(orderId, 1, 2);
        } else if (status == 1) {
            NavTracker.reportStop(orderId, 1, 2);
        }
    }

    /**
     * Sets the navigation destination, shows the end marker with icon type 99, and shows the
     * waypoint markers. When the order has a destination, it is set as guide info. Finally the
     * walk tracker draws a route toward latLng.
     */
    @Override
    protected void addMarker(LatLng latLng, List<NavigationNodeDescriptor> wayPoints, String recommendInfo) {
        NavLog.i(TAG, "addMarker, latLng:" + latLng + ", wayPoints:" + wayPoints + ", recommendInfo:" + recommendInfo);
        navigationPresenter.setDestinationPosition(latLng);
        markerPresenter.showEndPoint(latLng, 99);
        List<PointInfo> pnts = buildPassWayPoints();
        markerPresenter.setPointInfos(pnts);

        if (routeInfo.getDestination() != null) {
            NaviPoi poi = getStartPoiFromOrder(routeInfo.getDestination());
            // The destination POI's uid is cleared before the POI is handed over as guide info.
            poi.uid = null;
            navigationPresenter.setGuideInfo(poi, (String) null);
        }

        if (walkNavTracker != null) {
            walkNavTracker.trackRoute(null, true, latLng);
        }
    }

    @Override
    protected void onRouteChanged(NavigationRouteResult routeResult) {
        // The stored route is replaced only when the result says the route actually changed; a
        // result for an unchanged route leaves routeInfo alone.
        if (routeInfo != null && routeResult != null && routeResult.isRouteChanged()) {
            routeInfo.setRoute(routeResult.getRoute());
        }
    }

    /**
     * Maps each waypoint to a PointInfo with icon type 99, the same icon as the end marker. Null
     * entries are skipped, so three waypoints with a null in the middle give two points. It
     * returns null, not an empty list, when there are no waypoints.
     */
    private List<PointInfo> buildPassWayPoints() {
        List<WayPointInfo> wayPoints = routeInfo.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            List<PointInfo> points = new ArrayList<PointInfo>();
            for (int i = 0; i < wayPoints.size(); i++) {
                WayPointInfo wayPoint = wayPoints.get(i);
                if (wayPoint == null) {
                    continue;
                }
                PointInfo pointInfo = new PointInfo();
                pointInfo.latLng = convertPoint(wayPoint.location);
                pointInfo.title = wayPoint.title;
                pointInfo.iconType = 99;
                pointInfo.type = wayPoint.type;
                points.add(pointInfo);
            }
            return points;
        }
        return null;
    }

    @Override
    protected void startNav(boolean isAuto) {
        // An automatic start goes ahead only for pass-way orders or when auto start is enabled;
        // otherwise it is only logged. A manual start always goes ahead. Both paths go through the
        // play-order check.
        if (isAuto) {
            if (isPassWayOrder()) {
                NavLog.i(TAG, "startNav pass way order");
                startNavForSuper(true);
            } else if (isAutoStartNav()) {
                NavLog.i(TAG, "startNav auto start nav");
                startNavForSuper(true);
            } else {
                NavLog.i(TAG, "not go startFinalNav");
            }
        } else {
            startNavForSuper(false);
        }
    }

    @Override
    protected boolean isNavAvailable() {
        // Navigation counts as available when there is no order info; otherwise the order's city
        // and route must not be restricted.
        return routeInfo.getOrderInfo() == null || !RouteCheckUtils.isRestricted(context, routeInfo.getOrderInfo().cityId, routeInfo.getOrderInfo().routeId, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.PICKUP;
    }

    private boolean isPassWayOrder() {
        return routeInfo != null && routeInfo.isPassWay();
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
        // Switching to the light view also drops any start parked during play-order mode.
        pendingRunnable = null;
        NavLog.i(TAG, "changeToLightView set pendingRunnable null");
    }

    /**
     * Every start from this entry point checks play-order mode first.
     */
    private void startNavForSuper(boolean isAuto) {
        startFinalNav(isAuto, true);
    }

    private void startFinalNav(final boolean isAuto, boolean checkPlayOrderMode) {
        // In play-order mode the request is parked as a runnable that calls this method again with
        // checkPlayOrderMode false. That way the replay after the play-order end event is not
        // parked a second time. A newer request overwrites an older parked one.
        if (host != null && host.getBusinessConfig() != null && checkPlayOrderMode) {
            boolean playOrderMode = host.getBusinessConfig().getPlayOrderMode();
            NavLog.i(TAG, "startFinalNav in playOrderMode==> isAuto = "
                    + isAuto + " playOrderMode=" + playOrderMode + " checkPlayOrderMode=" + checkPlayOrderMode);
            if (playOrderMode) {
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startFinalNav(isAuto, false);
                    }
                };
                return;
            }
        }

        // Pass-way orders always use in-app navigation, whatever the app settings say.
        if (isPassWayOrder()) {
            doStartNav(isAuto);
            return;
        }

        // A path saved on the settings page applies only to the order whose id was saved with it.
        // For example, "local" saved for order A while order B is running is ignored, and the else
        // branch decides.
        final String driverSetting = SettingConfigManager.getInstance(context).getNavPathForOrder();
        final String navPathOrderId = SettingConfigManager.getInstance(context).getNavPathOrderId();
        NavLog.i(TAG, "startFinalNav " + "navPathForOrder=" + driverSetting + " navPathOrderId=" + navPathOrderId + " orderId=" + orderId);

        // 设置页选择的导航只对同一订单生效
        if (!TextUtils.isEmpty(driverSetting) && TextUtils.equals(navPathOrderId, orderId)) {
            // The saved value "local" means in-app navigation; any other saved value is treated as
            // a third-party path.
            if (TextUtils.equals("local", driverSetting)) {
                NavLog.i(TAG, "choonse LOCAL_NAVI form navi detail...");
                doStartNav(isAuto);
            } else {
                startFinalNavWithPath(isAuto, driverSetting);
            }
        } else {
            // Without a saved path for this order, the choice comes from three sources in priority
            // order: the settings navigation selector, then local navigation, then the source
            // picked by XOrderManager.
            if (isDriverSettingNav()) {
                DriverSettingFunctions.showNavSelector(context, orderId, isAuto, false);
            } else if (this.isLocalNav()) {
                doStartNav(isAuto);
            } else {
                String selectedNavPath = XOrderManager
                        .getInstance().getNaviSource(context);
                startFinalNavWithPath(isAuto, selectedNavPath);
            }
        }
    }

    private void startFinalNavWithPath(boolean isAuto, String selectedNavPath) {
        // Baidu and Amap paths are refused: a voice prompt is played, in-app navigation starts
        // instead, and the refusal is tracked. Any other path opens that app toward the current
        // pickup point, and nothing happens if there is no current route point.
        if (NavRouteUtils.isBaidu(selectedNavPath)) {
            NavLog.i(TAG, "startFinalNav reject baidu");
            rejectWithToast();
            doStartNav(isAuto);
            NavTracker.trackReject(orderId, selectedNavPath);
        } else if (NavRouteUtils.isAmap(selectedNavPath)) {
            NavLog.i(TAG, "startFinalNav reject amap");
            rejectWithToast();
            doStartNav(isAuto);
            NavTracker.trackReject(orderId, selectedNavPath);
        } else {
            NavPoint currentRouteInfo = getCurrentRoute();
            if (currentRouteInfo != null) {
                NavRouteUtils.openThirdNav(context, selectedNavPath,
                        currentRouteInfo.getLatLng(), currentRouteInfo.getDisplayName(),
                        isAuto, orderId);
            }
        }
    }

    /**
     * Used by onOpenNavEvent. Unlike startFinalNav it skips the play-order check and the Baidu or
     * Amap refusal. Pass-way orders still use in-app navigation. Full navigation is stopped before
     * the other app opens.
     */
    private void startThirdPartyNav(boolean isAuto, String selectedNavPath) {
        NavLog.i(TAG, "startFinalNav selectedNavPath=" + selectedNavPath);
        if (isPassWayOrder()) {
            doStartNav(isAuto);
            return;
        }

        NavPoint currentRouteInfo = getCurrentRoute();
        if (currentRouteInfo != null) {
            if (isFullNav()) {
                NavLog.i(TAG, "go third Nav stop d fullNav");
                stopFullNav();
            }
            NavRouteUtils.openThirdNav(context, selectedNavPath,
                    currentRouteInfo.getLatLng(), currentRouteInfo.getDisplayName(),
                    isAuto, orderId);
        }
    }

    @Override
    protected boolean shouldShowNaviLine() {
        return navChecker.shouldShow(navigationPresenter);
    }

    @Override
    protected void doStartNav(boolean isAuto) {
        // Guard order: no route data, then a blocked order route, then a restricted route, which
        // is checked only when vehicle move is enabled. Any guard that matches returns silently
        // without starting navigation.
        if (routeInfo == null) {
            return;
        }

        if (routeInfo.getOrderInfo() != null && RouteCheckUtils.isBlocked(context, routeInfo.getOrderInfo().cityId, routeInfo.getOrderInfo().routeId, true)) {
            return;
        }

        if (isVehicleMoveEnabled && routeInfo.getOrderInfo() != null && RouteCheckUtils.isRestricted(context, routeInfo.getOrderInfo().cityId, routeInfo.getOrderInfo().routeId, true)) {
            return;
        }

        // When illegal-park handling is enabled, the pickup is marked with flag "1" before
        // navigation starts.
        if (isIllegalParkEnabled) {
            NavTracker.markPickup(context, orderId, "1");
        }

        super.doStartNav(isAuto);

        // The route data is started only after the base class has started navigation; closeFullNav
        // stops it again.
        routeInfo.start();
        NavLog.d(TAG, "NaviDailyData.isOpenCollection():" + NaviDailyData.isOpenCollection());
    }

    private void rejectWithToast() {
        if (context != null) {
            // Looks up the prompt text and plays it through onVoiceBroadcast, which sends it to
            // VoicePlayer. Nothing happens without a context.
            onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.map_nav_force_to_didi_by_pick)));
        }
    }

    @Override
    protected TripOrder.NavHelper getNavHelper() {
        // Built lazily from the presenter's map view, so navigationPresenter must exist on the
        // first call; onStop clears the cached helper.
        if (navHelper == null) {
            navHelper = new SessionNavHelper(navigationPresenter.getMapView());
        }

        return navHelper;
    }

    @Override
    protected LatLng getCarPosition() {
        return MapUtils.getCurrentLatLng(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        // The end of this leg is the pickup point: startPoi when it has coordinates, otherwise the
        // location from the order info.
        return startPoi != null && startPoi.point != null ?
                startPoi.point : getLatLngFromOrder(routeInfo.getOrderInfo());
    }

    @Override
    protected NaviPoi getCarPoi() {
        // A fresh POI that carries only the current position, with no name or uid.
        NaviPoi carPoi = new NaviPoi();
        carPoi.point = getCarPosition();
        return carPoi;
    }

    @Override
    protected NaviPoi getStartPoi() {
        return startPoi != null ?
                startPoi : getStartPoiFromOrder(routeInfo.getOrderInfo());
    }

    /**
     * Unlike getEndLatLng, this reads the trip destination from the route data, not the pickup
     * point.
     */
    private LatLng getDestLatLng() {
        return getLatLngFromOrder(routeInfo.getDestination());
    }

    @Override
    protected NavPoint getCurrentRoute() {
        // A modified pickup point in startPoi takes priority over the order's original one.
        if (startPoi != null && startPoi.point != null) {
            return new NavPoint(startPoi.point, startPoi.name, startPoi.uid);
        }
        return getNavPathFromOrder(routeInfo.getOrderInfo());
    }

    private String getSelectedNavPath() {
        // Returns selectedNavPath when it is set, else the order id, else an empty string when no
        // order info exists.
        return !TextUtils.isEmpty(selectedNavPath) ? selectedNavPath
                : ((routeInfo != null && routeInfo.getOrderInfo() != null) ?
                routeInfo.getOrderInfo().orderId : "");
    }

    @Override
    protected void onRouteStarted() {
        NavLog.i(TAG, "initNavParamsBeforeRequest");
        if (walkNavTracker != null) {
            // The passenger marker drawer starts on passengerMap, with a fallback location taken
            // from the route data.
            walkNavTracker.initMarkerDrawer(passengerMap, DriverNavUtils.getFallbackLocation(routeInfo));
        }

        // Pickup mode is switched on and navigation mode 0 is used. Route recommendations are
        // turned off for pass-way orders.
        NavigationConfig.setPickupMode(true);
        navigationPresenter.setNavMode(0);
        navigationPresenter.setRecommendEnabled(!isPassWayOrder());

        navigationPresenter.setListener(new NavStatus.NavListener.RouteListener() {
            @Override
            public void onRouteText(String action) {

            }

            @Override
            public void onVoice(VoiceBroadcastData broadcastData) {
                // An arrival-type voice (type 17) is tracked along with the current route id and
                // the spoken text.
                if (broadcastData != null && broadcastData.getType() == 17) {
                    NavTracker.trackArrivedEntry(orderId, navigationPresenter == null ? "" : navigationPresenter.getCurrentRouteId(), broadcastData.getText(), "pickup");
                }
                // Before navigation starts, every broadcast is played; once it has started, only
                // those with voice type 1 are played.
                if (!navigationPresenter.isNavigationStarted()) {
                    onVoiceBroadcast(broadcastData);
                } else if (broadcastData.getVoiceType() == 1) {
                    onVoiceBroadcast(broadcastData);
                }
            }
        });

        navigationPresenter
                .setOffsetListener(
                        new NavigationContract.OffsetListener() {
                            @Override
                            public void onOffsetChanged(boolean showBackground) {

                                // The passenger walk overlay is hidden while the map offset shows
                                // the background, and shown again otherwise.
                                if (walkNavTracker != null) {
                                    walkNavTracker.setVisible(!showBackground);
                                }
                            }
                        });
        addMarkerBeforeRequest();
    }

    /**
     * Draws the pickup marker and guide info, and moves the default position to the last known
     * fix, before the route request returns.
     */
    private void addMarkerBeforeRequest() {
        NavLog.i(TAG, "addMarkerBeforRequest");
        if (markerPresenter != null) {
            markerPresenter.showEndPoint(getEndLatLng(), 99);
        }

        if (routeInfo.getDestination() != null) {
            navigationPresenter.setGuideInfo(getStartPoiFromOrder(routeInfo.getDestination()), (String) null);
        }

        DIDILocation info = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (info != null && navigationPresenter != null) {
            NavLog.i(TAG, "addMarkerBeforRequest updateDefaultPosition location=" + info);
            navigationPresenter.updateDefaultPosition(info);
        }
    }

    @Override
    protected void onRouteRequested(List<NavigationNodeDescriptor> waypoints) {
        // Each route request turns on road conditions, walking routes and passenger routes.
        // Selected index -1 leaves no route pre-selected. The broadcast mode comes from the
        // settings.
        navigationPresenter.setRoadConditionsVisible(true);
        NavigationConfig.setWalkRouteEnabled(true);
        navigationPresenter.setPassengerRouteEnabled(true);
        navigationPresenter.setSelectedRouteIndex(-1);

        NavigationConfig.setVoiceSetting(SettingConfigManager.getInstance(context).getBroadcastMode());
    }

    @Override
    protected void closeFullNav(boolean arrive, LatLng additionalArriveDest) {
        // Closing full navigation drops any parked start and stops the route data.
        pendingRunnable = null;
        NavLog.i(TAG, "closeFullNav set pendingRunnable null");

        if (routeInfo != null) {
            routeInfo.stop();
        }

        // On arrival, the driver side is told only when an extra arrival point is given and
        // passArriveDestToDriver's checks pass. Closing without arrival plays the
        // navigation-finished prompt.
        if (arrive) {
            if (additionalArriveDest != null) {
                passArriveDestToDriver(additionalArriveDest);
            }
        } else {
            onVoiceBroadcast(new VoiceBroadcastData(
                    context.getResources().getString(
                            R.string.nav_finish_text)));
        }
    }

    @Override
    protected void onLeftDistanceChanged(int leftDistance) {
        // The distance is stored for isLeftDistanceAllowed and copied into the route data.
        this.leftDistance = leftDistance;

        if (routeInfo != null) {
            routeInfo.setLeftDistance(leftDistance);
        }

        if (walkNavTracker != null) {
            // Each distance update starts another passenger poll with the same callback.
            walkNavTracker.startGetPassenger("PickupBPV2-onLeftDis",
                    passengerListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event) {
        if (host == null) {
            return;
        }
        // A null event is treated like a hide request.
        if (event != null && event.isShow()) {
            host.showMsgView();
        } else {
            host.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerMultiRoutesEvent(PassengerMultiRoutesEvent event) {
        // An empty routes string is ignored. Otherwise the routes are set and then refreshed for
        // the current full-navigation state.
        if (event != null && !TextUtils.isEmpty(event.getRoutes())) {
            navigationPresenter.setPassengerRoutes(event.getRoutes());
            navigationPresenter.refreshPassengerRoutes(fullNav);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavDetailEvent(NavDetailEvent event) {
        // Opens the navigation detail page for this order with arguments false and 2.
        DriverSettingFunctions.openNavDetail(context, orderId, false, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context == null || event == null) {
            return;
        }

        // When third-party navigation is enabled, an empty or "local" path takes the normal start
        // chain, including the play-order check. Any other path opens that app directly through
        // startThirdPartyNav. When it is disabled, the path is ignored.
        if (NavModeHelper.getInstance().isThirdNavEnabled()) {
            final String path = event.getPath();
            NavLog.i(TAG, "onOpenNavEvent path = " + path);
            if (TextUtils.isEmpty(path) || TextUtils.equals(path, "local")) {
                startNavForSuper(event.isAuto());
            } else {
                startThirdPartyNav(event.isAuto(), path);
            }
        } else {
            startNavForSuper(event.isAuto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestinationEvent event) {
        if (event == null || event.getNavPoint() == null) {
            return;
        }

        // The flag is set even when the point has no coordinates; in that case nothing else
        // changes.
        destinationModified = true;
        NavPoint info = event.getNavPoint();
        if (info != null && info.getLatLng() != null) {
            NavTracker.start(orderId, "pick");

            selectedNavPath = info.getDisplayName();
            // Replacing startPoi moves the pickup point used by getEndLatLng, getStartPoi and
            // getCurrentRoute. A new route is then requested from the car's position, with null
            // route params from getRouteParams.
            startPoi = toNaviPoi(info);

            host.setDestinationName(selectedNavPath);
            host.showTip(context.getResources().getString(R.string.nav_wait_normal_route));

            navigationPresenter.setDestination(getCarPoi(), startPoi, getRouteParams(), fullNav);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderEvent(PlayOrderEvent playOrderEvent) {
        NavLog.i(TAG, "onPlayOrderEvent playOrderEvent=" + playOrderEvent);
        // Only the end of play-order mode matters. The camera is refit and any parked start runs
        // once, then is cleared. A start parked again during that run is cleared by the line that
        // follows.
        if (playOrderEvent != null && !playOrderEvent.isPlaying()) {
            zoomToBestView();
            if (pendingRunnable != null) {
                pendingRunnable.run();
                NavLog.i(TAG, "receive end playorder event and run pendingRunnable");
                pendingRunnable = null;
            }
        }
    }

    private boolean isAutoStartNav() {
        return context != null && XOrderManager.getInstance().isAutoStartNav(context);
    }

    @Override
    protected void onVoiceBroadcast(VoiceBroadcastData broadcastData) {
        // Null broadcasts are ignored.
        if (broadcastData != null) {
            VoicePlayer.play(broadcastData);
        }
    }

    @Override
    protected void onFullNavChanged(boolean fullNav) {
        if (host == null) {
            return;
        }
        // Entering full navigation sets host state (true, 2). Leaving sets (false, 1), but only
        // when no sub-route has started.
        if (fullNav) {
            host.setFullNavState(true, 2);
            enterFullNav();
        } else {
            exitFullNav();
            if (!subRouteStarted) {
                host.setFullNavState(false, 1);
            }
        }
    }

    @Override
    protected void zoomToBestView() {
        NavLog.i(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomPadding);
        if (navigationPresenter != null) {

            // Play-order values default to false and 0 when the host or its business config is
            // missing.
            boolean isInPlayoderMode = false;
            int playOrderBottomMargin = 0;
            if (this.host != null && this.host.getBusinessConfig() != null) {
                isInPlayoderMode = this.host.getBusinessConfig().getPlayOrderMode();
                playOrderBottomMargin = this.host.getBusinessConfig().getPlayOrderBottomMargin();
            }

            List<LatLng> passengerPoints = null;
            if (walkNavTracker != null) {
                passengerPoints = walkNavTracker.getPositions();
            }
            NavLog.i(TAG, "zoomToBestView ==> isInPlayoderMode="
                    + isInPlayoderMode + " playOrderBottomMargin=" + playOrderBottomMargin);

            // With no current route the view is fit to points only. In play-order mode a fixed 100
            // and the play-order bottom margin replace the normal top margin and bottom padding
            // before fitting markers and passengers.
            if (currentRoute == null) {
                NavLog.i(TAG, "zoomToBestView ==> currentRoute is null");
                zoomToBestViewWithNoRoute(passengerPoints);
            } else if (isInPlayoderMode) {
                navigationPresenter.setPadding(paddingTop,
                        paddingLeft, 100, playOrderBottomMargin);
                navigationPresenter.zoomToSpan(getMarkers(), passengerPoints, -1);
            } else {
                navigationPresenter.setPadding(paddingTop,
                        paddingLeft, topMargin, bottomPadding);

                navigationPresenter.zoomToSpan(getMarkers(), passengerPoints, -1);
            }
        }
    }

    private void zoomToBestViewWithNoRoute(List<LatLng> passengerPoints) {
        NavLog.i(TAG, "zoomToBestViewWithNoRoute");
        // Collects the passenger positions, the car and the pickup point, and skips any the
        // MapUtils check marks as invalid. For example, two passengers and a valid car position
        // with no valid end point give three points to zoom to.
        List<LatLng> points = new ArrayList<>();
        if (passengerPoints != null && !passengerPoints.isEmpty()) {
            points.addAll(passengerPoints);
        }
        LatLng carPoint = getCarPosition();
        if (MapUtils.isValid(carPoint)) {
            points.add(carPoint);
        }
        LatLng endPoint = getEndLatLng();
        if (MapUtils.isValid(endPoint)) {
            points.add(endPoint);
        }

        zoomToPoints(points);
    }

    @Override
    protected List<Marker> getMarkers() {
        // The end marker comes first, followed by every passenger marker from the walk tracker.
        List<Marker> markers = new ArrayList<>();
        if (markerPresenter != null && markerPresenter.getEndMarker() != null) {
            markers.add(markerPresenter.getEndMarker());
        }

        if (walkNavTracker != null) {
            markers.addAll(walkNavTracker.getPassengerMarkers());
        }
        return markers;
    }

    private boolean isNgCityAllowed() {

        // All of these must hold: arrive callbacks enabled, region exactly "NG" and flag exactly
        // "1". Empty values fail before the equals calls.
        return DriverNavUtils.isArriveCallbackEnabled()
                && !TextUtils.isEmpty(DriverNavUtils.getArriveCallbackRegion())
                && !TextUtils.isEmpty(DriverNavUtils.getArriveCallbackFlag())
                && DriverNavUtils.getArriveCallbackRegion()
                .equals("NG")
                && DriverNavUtils.getArriveCallbackFlag().equals("1");
    }

    private boolean isDistanceAllow(LatLng driverPoint) {
        // dis stays 0 when there is no pickup point or no location is available, so the check then
        // passes for any threshold of 0 or more.
        int dis = 0;
        LatLng endLatLng = getEndLatLng();
        if (endLatLng != null) {
            if (driverPoint == null) {// 未传入司机位置时使用当前定位
                LatLng current = MapUtils.getCurrentLatLng(context);
                if (current == null) {
                    dis = 0;
                } else {
                    dis = (int) (MapUtils.getDistance(
                            endLatLng.longitude, endLatLng.latitude,
                            current.longitude, current.latitude));
                }
            } else {
                dis = (int) (MapUtils.getDistance(
                        endLatLng.longitude, endLatLng.latitude,
                        driverPoint.longitude, driverPoint.latitude));
            }
        }

        int thresholdMeter = DriverNavUtils.getArriveDistanceThreshold();
        // For example, with a threshold of 50, a distance of 42 passes and a distance of 60 fails.
        boolean rst = dis <= thresholdMeter ? true : false;

        NavLog.i(TAG, "isDistanceAllow:leftDis=" + dis + ", arrdv_distance=" + thresholdMeter + ", " + rst);
        return rst;
    }


    private void passArriveDestToDriver(LatLng driverPoint) {
        NavLog.i(TAG, "passArriveDestToDriver: ");
        // The route data notifies the arrival only when there is a context, the region check
        // passes and the driver is within the distance threshold. Debug builds also show a toast
        // for either outcome.
        if (context != null
                && isNgCityAllowed() && isDistanceAllow(driverPoint)) {
            if (DeviceUtils.isDebug()) {
                ToastHelper.show(context, "OKOKOK\u56de\u8c03\u7ed9\u53f8\u673a\u7aef\u4e86");
            }
            NavLog.i(TAG, "passArriveDestToDriver: to driver");
            routeInfo.notifyArriveDest(orderId);
        } else {
            NavLog.i(TAG, "not passArriveDestToDriver: to driver");
            if (DeviceUtils.isDebug()) {
                ToastHelper.show(context, "NONONO\u6ca1\u6cd5\u56de\u8c03\u7ed9\u53f8\u673a\u7aef\u4e86");
            }
        }
    }

    private void startArriveTimer() {
        if (DriverNavUtils.isArriveTimerEnabled()) {
            // One-shot 10-second timer; the 1-second ticks do nothing. On finish it reports a
            // pickup, with "yes" when inNavigation is set and "no" otherwise.
            arriveTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    String action = "pickup";
                    String isFullNav = "no";
                    if (inNavigation) {
                        isFullNav = "yes";
                    }
                    NavTracker.trackPickup(action, isFullNav, orderId);
                }
            }.start();
        }
    }

    private void cancelArriveTimer() {
        // Safe to call more than once because the field is nulled after cancel.
        if (arriveTimer != null) {
            arriveTimer.cancel();
            arriveTimer = null;
        }
    }

    private boolean isLeftDistanceAllowed() {
        int thresholdMeter = DriverNavUtils.getLeftDistanceThreshold();
        boolean result = true;
        // A threshold of 0 or less turns the check off and allows. Otherwise no update yet (-1) is
        // refused. For example, threshold 500 allows a left distance of 320 but not 800.
        if (thresholdMeter > 0) {
            result = leftDistance == -1 ? false : leftDistance <= thresholdMeter;
        }

        return result;
    }

    @Override
    protected boolean isPickingUp() {
        // This session reports false to the base class.
        return false;
    }

    @Override
    protected String getServiceType() {
        return "wait_service";
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        // No route params; this null is what onModifyDestinationByPassengerEvent passes to
        // setDestination.
        return null;
    }

    @Override
    protected int getIllegalParkRetryCount() {
        // Illegal-park handling gets a single retry in this session.
        return 1;
    }

    @Override
    protected boolean isCarRouteEnabled() {
        return true;
    }
}
