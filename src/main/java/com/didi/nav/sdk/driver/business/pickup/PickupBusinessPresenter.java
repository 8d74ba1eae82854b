/*
 * Runs the driver's pickup leg on top of BaseTripPresenter. onStart takes the NavRouter and its
 * destination, starts a passenger walk tracker and an optional ten-second timer, then defers to
 * the base start. Passenger location updates flow through passengerListener into the tracker and
 * reframe the map until route overview has been entered. Starting navigation goes through
 * startNavFlow, which runs in-app navigation via startNavForSuper or hands a destination to
 * another navigation path chosen from per-order settings, the driver setting selector or
 * XOrderManager. EventBus subscribers handle message view, passenger route, nav detail, open-nav
 * and destination-change events, and onStop releases the tracker, timer and listeners before the
 * base stop.
 */
package com.didi.nav.sdk.driver.business.pickup;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.utils.NavConfig;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.NavDetailEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PassengerMultiRoutesEvent;
import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;
import com.didi.nav.sdk.driver.order.trip.session.BaseSessionModel;
import com.didi.nav.sdk.driver.order.trip.session.SessionView;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.session.SessionPresenter;
import com.didi.nav.sdk.driver.psglocation.PassengerLocationSource;
import com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker;
import com.didi.nav.sdk.driver.utils.DriverNavUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.RouteHelper;
import com.didi.nav.sdk.driver.utils.NavRouteUtils;
import com.didi.nav.sdk.driver.utils.NavChecker;
import com.didi.nav.sdk.driver.utils.TrackUtils;
import com.didi.nav.sdk.driver.utils.NavCheckHelper;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviSettings;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteEvent;
import com.didichuxing.map.maprouter.sdk.base.NaviDailyData;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.NavRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the pickup phase. Once set, destPoi takes precedence over the router's own
 * destination in every destination getter below.
 */
public class PickupBusinessPresenter extends BaseTripPresenter
        implements PickupContract.Presenter {

    private static final String TAG = "PickupBusinessPresenter ";
    private NavRouter navRouter;
    /**
     * Set from the router destination in onStart, replaced by a passenger destination change, and
     * cleared in onStop.
     */
    private NaviPoi destPoi = null;
    private PassengerWalkNavTracker passengerTracker;
    /**
     * Created lazily by getSessionModel and dropped in onStop, so a later start builds a fresh
     * one.
     */
    private SessionModel sessionModel;
    /**
     * Ignored once navigation has stopped. A non-empty update is tracked and reported, then passed
     * to the tracker together with the end point, current route and broadcast mode.
     */
    private PassengerLocationSource.OnPassengerLocationListener passengerListener = new PassengerLocationSource.OnPassengerLocationListener() {

        @Override
        public void onPassengerLocationChange(List<com.didichuxing.map.maprouter.sdk.base.PassengerInfo> passengerLocations) {
            if (isStopNav()) {
                NavLog.i(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }

            if (passengerLocations != null && passengerLocations.size() > 0) {
                DriverNavUtils.trackPassengerLocation(navRouter, "pickup", orderId);
                DriverNavUtils.reportPassengerLocation(navRouter, "pickup", orderId);
                DriverNavUtils.trackPassengerLocations(passengerLocations, orderId, false);
                // The tracker and navigationPresenter can be null before onStart or after onStop,
                // so both are checked before use.
                if (passengerLocations != null && !passengerLocations.isEmpty()
                        && passengerTracker != null && navigationPresenter != null) {
                    passengerTracker.updatePassengers(passengerLocations, getEndLatLng(), navigationPresenter.getCurrentRoute(), navigationPresenter.isFullTrafficBroadcast(), orderId);
                    // Reframes only while not navigating and before setRouteMode(true) has set
                    // routeStarted, so the camera is not moved once overview has begun.
                    if (!isNavigating()) {
                        if (!routeStarted) {
                            zoomToBestView();
                        }
                    }
                }
            }
        }
    };
    /**
     * Created by startTimer only when the arrive timer is enabled; cancelTimer cancels it and sets
     * it back to null.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * -1 means no remaining-distance value has arrived yet; isLeftDistanceOk treats that as not ok
     * whenever a threshold is set.
     */
    private int leftDistance = -1;
    private final NavChecker navChecker = new NavChecker();
    private SessionPresenter sessionPresenter;

    /**
     * The SessionView is also cast to SessionPresenter, so a view of any other type throws
     * ClassCastException here.
     */
    public PickupBusinessPresenter(SessionView trip, String lynxPath, int trackPage) {
        super(trip, lynxPath, trackPage);
        sessionPresenter = (SessionPresenter) trip;
    }

    @Override
    public void onStart(MapRouter router) {
        // Any MapRouter that is not a NavRouter makes this cast throw.
        navRouter = (NavRouter) router;
        passengerTracker = new PassengerWalkNavTracker(context,
                1,
                DriverNavUtils.getPassengerIds(router),
                DriverNavUtils.getPassengerOptions(router),
                bottomCard, orderId);
        // Destination and route id are captured before super.onStart runs, so overrides such as
        // getEndLatLng and getRouteId already see the order's destination during base start-up.
        if (navRouter != null && navRouter.getDestination() != null) {
            destPoi = toNaviPoi(navRouter.getDestination());
            this.navPathId = navRouter.getDestination().routeId;
        }
        OmegaExtParams.setSourcePage(1);
        TrackUtils.trackPhase(orderId, "pick");
        TrackUtils.init(context, orderId);
        super.onStart(router);
        // The timer and passenger polling start only after the base start has finished.
        startTimer();
        if (passengerTracker != null) {
            passengerTracker.startGetPassenger("PickupBusinessPresenter -onStart", passengerListener);
        }
        NavLog.i(TAG, "onStart()");
    }

    @Override
    protected int getNavSource() {
        return NavSource.NORMAL_NAV.getValue();
    }

    @Override
    public void onStop() {
        // Teardown runs before super.onStop: tracking state, the timer, the tracker and the voice
        // listener are released first.
        destPoi = null;
        TrackUtils.clear();
        TrackUtils.release(orderId);
        cancelTimer();
        if (passengerTracker != null) {
            passengerTracker.destroy();
            passengerTracker = null;
        }
        passengerListener = null;
        if (navigationPresenter != null) {
            navigationPresenter.setOnVoiceListener((NavigationCallbacks.OnVoiceListener) null);
        }
        sessionModel = null;
        super.onStop();
        NavLog.i(TAG, "onStop()");
    }

    @Override
    public void onCarStatusChanged(int carStatus) {
        super.onCarStatusChanged(carStatus);
        zoomToBestView();
        TrackUtils.trackCarStatus();
    }

    @Override
    protected void addMarker(LatLng latLng, List<NavigationNodeDescriptor> wayPoints, String recommendInfo) {
        NavLog.i(TAG, "addMarker" + ", latLng:" + latLng + ", wayPoints:" + wayPoints + ", recommendInfo:" + recommendInfo);
        navigationPresenter.setDestinationPosition(latLng);
        markerPresenter.showEndPoint(latLng, 99);
        markerPresenter.setPassengerMarkers(buildPassengerInfos());

        if (navRouter.getStartPoint() != null) {
            NaviPoi startPoi = toNaviPoi(navRouter.getStartPoint());
            // Only the point of the converted start POI is passed on, so its uid is cleared.
            startPoi.uid = null;
            navigationPresenter.setStartPoint(startPoi.point);
        }
        if (passengerTracker != null) {
            passengerTracker.trackRoute(navRouter, true, latLng);
        }
    }

    @Override
    protected void onRouteEvent(RouteEvent e) {
        // Only valid route events replace the router's route; null or invalid events are dropped.
        if (navRouter != null && e != null) {
            if (e.isValid()) {
                navRouter.updateRoute(e.getRoute());
            }
        }
    }

    /**
     * Returns one marker info per non-null waypoint, all with priority 99, the same as the end
     * marker. A null or empty list gives null, while a list such as [a, null, b] gives two
     * entries.
     */
    private List<com.didi.nav.sdk.common.model.PassengerMarkerInfo> buildPassengerInfos() {
        List<com.didichuxing.map.maprouter.sdk.base.WayPoint> passengers = navRouter.getWayPoints();
        if (passengers != null && passengers.size() > 0) {
            List<com.didi.nav.sdk.common.model.PassengerMarkerInfo> passengerInfos = new ArrayList<>();
            for (int i = 0; i < passengers.size(); i++) {
                com.didichuxing.map.maprouter.sdk.base.WayPoint wayPoint = passengers.get(i);
                if (wayPoint != null) {
                    com.didi.nav.sdk.common.model.PassengerMarkerInfo passengerInfo = new com.didi.nav.sdk.common.model.PassengerMarkerInfo();
                    passengerInfo.remark = toMarkerRemark(wayPoint.position);
                    passengerInfo.id = wayPoint.id;
                    passengerInfo.priority = 99;
                    passengerInfo.type = wayPoint.wayPointType;
                    passengerInfos.add(passengerInfo);
                }
            }
            return passengerInfos;
        }
        return null;
    }

    @Override
    protected void startNav(boolean shouldZoomToBestView) {
        if (shouldZoomToBestView) {
            if (isRouteLocal()) {
                startNavFlow(true);
            } else if (isNavEnabledForPickup()) {
                startNavFlow(true);
            }
        } else {
            startNavFlow(false);
        }
    }

    @Override
    protected boolean isNavDisabled() {
        return NavCheckHelper.isNavRestricted(context, getEndLatLng(), getRouteId(), true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.PICKUP;
    }

    private boolean isRouteLocal() {
        return navRouter != null && navRouter.isLocalRoute();
    }

    /**
     * Checks in order: local route goes in-app; a saved path for this exact order is used next;
     * then the driver setting selector if enabled; then local nav goes in-app; otherwise the path
     * from XOrderManager.
     */
    private void startNavFlow(boolean shouldZoomToBestView) {
        if (isRouteLocal()) {
            startNavForSuper(shouldZoomToBestView);
            return;
        }
        String navPathForOrder = SettingConfigManager.getInstance(context).getNavPathForOrder();
        String navPathOrderId = SettingConfigManager.getInstance(context).getNavPathOrderId();
        NavLog.i(TAG, "startFinalNav navPathForOrder=" + navPathForOrder + " navPathOrderId=" + navPathOrderId + " orderId=" + orderId);
        // The saved choice applies only when it is non-empty and its order id equals the current
        // orderId, so a choice saved for an earlier order is ignored.
        if (!TextUtils.isEmpty(navPathForOrder) && TextUtils.equals(navPathOrderId, orderId)) {
            // A saved value of "local" means in-app navigation; any other saved value is treated
            // as an external path.
            if (TextUtils.equals("local", navPathForOrder)) {
                NavLog.i(TAG, "choonse LOCAL_NAVI form navi detail...");

                startNavForSuper(shouldZoomToBestView);
                return;
            }
            startNavWithPath(shouldZoomToBestView, navPathForOrder);
            return;
        }
        if (useDriverNavSetting()) {
            DriverSettingFunctions.showNavSelector(context, orderId, shouldZoomToBestView, false);
        } else {
            if (isLocalNav()) {
                startNavForSuper(shouldZoomToBestView);
                return;
            }
            String navPath = XOrderManager.getInstance().getNaviSource(context);
            startNavWithPath(shouldZoomToBestView, navPath);
        }
    }

    /**
     * A Didi path or an unsupported path falls back to in-app navigation with an announcement and
     * a tracking record. Any other path opens the external app on the destination, or does nothing
     * when no destination info exists.
     */
    private void startNavWithPath(boolean shouldZoomToBestView, String navPath) {

        if (RouteHelper.isDidiNavPath(navPath)) {
            showForceToDidiToast();
            startNavForSuper(shouldZoomToBestView);
            TrackUtils.trackForceDidi(orderId, navPath);
            return;
        }

        if (RouteHelper.isUnsupportedPath(navPath)) {
            showForceToDidiToast();
            startNavForSuper(shouldZoomToBestView);
            TrackUtils.trackForceDidi(orderId, navPath);
            return;
        }
        // Prefers the passenger-modified destPoi over the router destination.
        com.didi.nav.sdk.common.model.PoiInfo destPoiInfo = getDestPoiInfo();
        if (destPoiInfo != null) {
            NavRouteUtils.openThirdNav(context, navPath, destPoiInfo.getLatLng(), destPoiInfo.getId(), shouldZoomToBestView, orderId);
        }
    }

    @Override
    protected boolean shouldShowNaviLine() {
        return navChecker.shouldShow(navigationPresenter);
    }

    @Override
    protected void startNavForSuper(boolean shouldZoomToBesView) {
        if (navRouter == null) {
            return;
        }
        if (NavCheckHelper.isNavBlocked(context, getEndLatLng(), getRouteId(), true)) {
            return;
        }
        if (isVehicleMoveEnabled) {
            if (NavCheckHelper.isNavRestricted(context, getEndLatLng(), getRouteId(), true)) {
                return;
            }
        }
        if (dailyCollectFlag) {
            TrackUtils.trackDailyCollect(context, orderId, "1");
        }
        super.startNavForSuper(shouldZoomToBesView);
        navRouter.onNavStarted();
        NavLog.d(TAG, "MapNaviDailyDataControl.isOpenCollection():" + NaviDailyData.isOpenCollection());
    }

    /**
     * Plays the string resource through onVoiceBroadcast, which passes it to VoicePlayer. Nothing
     * happens when context is null.
     */
    private void showForceToDidiToast() {
        if (context != null) {
            onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.map_nav_force_to_didi_by_pick)));
        }
    }

    /**
     * The first call needs a non-null navigationPresenter to read the route model.
     */
    @Override
    protected BaseSessionModel getSessionModel() {
        if (sessionModel == null) {
            sessionModel = new SessionModel(navigationPresenter.getRouteModel());
        }
        return sessionModel;
    }

    @Override
    protected LatLng getCarPosition() {
        return MapUtils.getCurrentLatLng(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        if (destPoi != null && destPoi.point != null) {
            return destPoi.point;
        }
        return toLatLng(navRouter.getDestination());
    }

    @Override
    protected NaviPoi getCarPoi() {
        NaviPoi fromPoi = new NaviPoi();
        fromPoi.point = getCarPosition();
        return fromPoi;
    }

    @Override
    protected NaviPoi getDestPoi() {
        if (destPoi != null) {
            return destPoi;
        }
        return toNaviPoi(navRouter.getDestination());
    }

    private LatLng getRouteStartLatLng() {
        return toLatLng(navRouter.getStartPoint());
    }

    @Override
    protected com.didi.nav.sdk.common.model.PoiInfo getDestPoiInfo() {
        if (destPoi != null && destPoi.point != null) {
            return new com.didi.nav.sdk.common.model.PoiInfo(destPoi.point, destPoi.name, destPoi.uid);
        }
        return toPoiInfo(navRouter.getDestination());
    }

    @Override
    protected boolean isPickingUp() {
        return false;
    }

    /**
     * Prefers navPathId, which onStart and destination changes set, then the router destination's
     * routeId, and finally an empty string.
     */
    private String getRouteId() {
        if (!TextUtils.isEmpty(this.navPathId)) {
            return this.navPathId;
        }
        if (navRouter != null && navRouter.getDestination() != null) {
            return navRouter.getDestination().routeId;
        }
        return "";
    }

    @Override
    protected void onRouteStarted() {
        if (passengerTracker != null) {
            passengerTracker.setPassengerConfig(passengerListenerMap, DriverNavUtils.getPassengerExtras(navRouter));
        }
        NaviSettings.setRouteStarted(true);
        navigationPresenter.setNavMode(0);
        navigationPresenter.setRouteRefreshEnabled(!isRouteLocal());
        navigationPresenter.setOnVoiceListener(new NavigationCallbacks.OnVoiceListener() {

            @Override
            public void onVoiceData(VoiceBroadcastData voiceData) {
                if (voiceData != null) {
                    // Voice items with event id "17" are also tracked against the current route
                    // id.
                    if ("17".equals(voiceData.getEventId())) {
                        TrackUtils.trackVoiceShow(orderId, navigationPresenter == null ? "" : navigationPresenter.getCurrentRouteId(),
                                voiceData.getText(), "pickup");
                    }
                }
                // In full traffic broadcast mode every item is played; otherwise only items of
                // type 1 are played. A null item reaches onVoiceBroadcast only in full mode, and
                // that method ignores null.
                if (navigationPresenter.isFullTrafficBroadcast()) {
                    onVoiceBroadcast(voiceData);
                } else {
                    if (voiceData != null && voiceData.getType() == 1) {
                        onVoiceBroadcast(voiceData);
                    }
                }
            }

            @Override
            public void onMessage(String message) {

            }
        });
        navigationPresenter.setOnFullRoadToggleListener(new NavigationCallbacks.OnFullRoadToggleListener() {
            @Override
            public void onToggle(boolean showFullRoad) {
                if (passengerTracker != null) {
                    passengerTracker.setShowFullRoad(showFullRoad);
                }
            }
        });
    }

    @Override
    protected void onRoutePointsSet(List<NavigationNodeDescriptor> points) {
        navigationPresenter.setAutoZoomEnabled(true);
        NaviSettings.setRoutePointsReady(true);
        navigationPresenter.setPassPointVisible(true);
        navigationPresenter.setSelectedRouteIndex(-1);
        NaviSettings.applyNavSetting(SettingConfigManager.getInstance(context).getNavMode());
    }

    @Override
    protected void onArrive(boolean haveArriveDest, LatLng carPos) {
        if (navRouter != null) {
            navRouter.onArrived();
        }
        if (haveArriveDest) {
            if (carPos != null) {
                passArriveDestToDriver(carPos);
            }
        } else {
            onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.nav_finish_text)));
        }
    }

    @Override
    protected void onLeftDistanceChanged(int value) {
        this.leftDistance = value;
        if (navRouter != null) {
            navRouter.setLeftDistance(value);
        }
        if (passengerTracker != null) {
            passengerTracker.startGetPassenger("PickupBusinessPresenter -onLeftDis", passengerListener);
        }
    }

    /**
     * EventBus subscribers below all run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent data) {
        if (bottomCard == null) {
            return;
        }
        // A null event hides the message view, just as isShow() being false does.
        if (data != null && data.isShow()) {
            bottomCard.showMsgView();
        } else {
            bottomCard.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerMultiRoutesEvent(PassengerMultiRoutesEvent data) {
        // An empty routes string is ignored. With multi-route enabled a fresh search runs from the
        // car to the destination; otherwise the passenger route is synced.
        if (data != null && !TextUtils.isEmpty(data.getRoutes())) {
            navigationPresenter.setPassengerRoutes(data.getRoutes());
            if (NavConfig.isMultiRouteEnabled()) {
                navigationPresenter.searchRoute(getCarPoi(), getDestPoi(), routeFlag);
            } else {
                navigationPresenter.syncPassengerRoute(routeFlag);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavDetailEvent(NavDetailEvent event) {
        DriverSettingFunctions.openNavDetail(context, orderId, false, 2);
    }

    /**
     * event.isAuto() is passed straight to startNavFlow, so the auto-start gate in startNav is not
     * applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context != null && event != null) {
            startNavFlow(event.isAuto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestinationEvent event) {
        if (event == null || event.getDestination() == null) {
            return;
        }
        destModified = true;
        com.didi.nav.sdk.common.model.PoiInfo poiInfo = event.getDestination();
        if (poiInfo != null && poiInfo.getLatLng() != null) {
            TrackUtils.trackPhase(orderId, "pick");
            navPathId = poiInfo.getId();
            destPoi = poiInfoToNaviPoi(poiInfo);
            bottomCard.setRouteId(navPathId);
            bottomCard.setTip(context.getResources().getString(R.string.nav_wait_normal_route));
            navigationPresenter.requestRoute(getCarPoi(), destPoi, getRouteParams(), event.getSource(), routeFlag);
        }
    }

    /**
     * True only when context is present, the nav type is "local" and auto start is on.
     */
    private boolean isNavEnabledForPickup() {
        return (context != null && "local".equals(SettingConfigManager.getInstance(context).getNavType())
                && SettingConfigManager.getInstance(context).isAutoStartNav());
    }

    @Override
    protected void onVoiceBroadcast(VoiceBroadcastData voiceData) {
        if (voiceData != null) {
            VoicePlayer.play(voiceData);
        }
    }

    @Override
    protected void setRouteMode(boolean routeMode) {
        if (bottomCard == null) {
            return;
        }
        if (routeMode) {
            bottomCard.setFullRouteButton(true, 2);
            enterRouteOverview();
            routeStarted = true;
        } else {
            exitRouteOverview();
            if (!routeStarted) {
                bottomCard.setFullRouteButton(false, 1);
            }
        }
    }

    @Override
    protected void zoomToBestView() {
        NavLog.i(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomPadding);
        if (navigationPresenter != null) {
            List passengerMarkers = passengerTracker != null ? passengerTracker.getBestViewPoints() : null;
            navigationPresenter.setPadding(paddingTop, horizontalMargin, topMargin, bottomPadding);
            navigationPresenter.zoomToSpan(getMarkers(), passengerMarkers, -1);
        }
    }

    @Override
    protected List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        if (markerPresenter != null && markerPresenter.getEndMarker() != null) {
            markers.add(markerPresenter.getEndMarker());
        }
        if (passengerTracker != null) {
            markers.addAll(passengerTracker.getPassengerMarkers());
        }
        return markers;
    }

    /**
     * All of these must hold: arrive callback enabled, region "NG" and flag "1".
     */
    private boolean isNgCity() {
        return DriverNavUtils.isArriveCallbackEnabled() && !TextUtils.isEmpty(DriverNavUtils.getArriveCallbackRegion())
                && !TextUtils.isEmpty(DriverNavUtils.getArriveCallbackFlag())
                && DriverNavUtils.getArriveCallbackRegion().equals("NG")
                && DriverNavUtils.getArriveCallbackFlag().equals("1");
    }

    /**
     * Computes the straight-line distance from the destination to the car, truncated to int,
     * falling back to the current location when carPos is null. With no destination or no
     * location, leftDis stays 0 and the check passes. For example, with a 200 threshold, 150 m
     * passes and 250 m fails.
     */
    private boolean isDistanceAllowed(LatLng carPos) {
        boolean allowed = false;
        int leftDis = 0;
        LatLng destPos = getEndLatLng();
        if (destPos != null) {
            if (carPos == null) {
                carPos = MapUtils.getCurrentLatLng(context);
                if (carPos == null) {
                    leftDis = 0;
                } else {
                    leftDis = (int) MapUtils.getDistance(destPos.longitude, destPos.latitude, carPos.longitude, carPos.latitude);
                }
            } else {
                leftDis = (int) MapUtils.getDistance(destPos.longitude, destPos.latitude, carPos.longitude, carPos.latitude);
            }
        }
        int arrdv_distance = DriverNavUtils.getArriveDistanceThreshold();
        if (leftDis <= arrdv_distance) {
            allowed = true;
        } else {
            allowed = false;
        }
        NavLog.i(TAG, "isDistanceAllow:leftDis=" + leftDis + ", arrdv_distance=" + arrdv_distance + ", " + allowed);
        return allowed;
    }

    /**
     * Notifies the driver side through the router only when context is present, the region check
     * passes and the distance is within threshold. Debug builds show a toast either way.
     */
    private void passArriveDestToDriver(LatLng carPos) {
        NavLog.i(TAG, "passArriveDestToDriver: ");
        if (context != null && isNgCity() && isDistanceAllowed(carPos)) {
            if (NavConfig.isDebug()) {
                ToastUtils.show(context, "OKOKOK回调给司机端了");
            }
            NavLog.i(TAG, "passArriveDestToDriver: to driver");
            navRouter.notifyArriveDest(orderId);
        } else {
            NavLog.i(TAG, "not passArriveDestToDriver: to driver");
            if (NavConfig.isDebug()) {
                ToastUtils.show(context, "NONONO没法回调给司机端了");
            }
        }
    }

    /**
     * Runs 10,000 ms with 1,000 ms ticks and does nothing on each tick. When it finishes, it
     * records whether full navigation was shown. onStop cancels it, so no record is made after
     * stopping.
     */
    private void startTimer() {
        if (DriverNavUtils.isArriveTimerEnabled()) {
            countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    TrackUtils.trackFullNavShown("pickup", fullNavShown ? "yes" : "no",
                            orderId);

                }
            }.start();
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A threshold of 0 or less always passes. Otherwise the check fails until a distance arrives,
     * then passes only when the distance is within the threshold. For example, with 500: 300
     * passes and 800 fails.
     */
    private boolean isLeftDistanceOk() {
        int needCheckLeftDis = DriverNavUtils.getLeftDistanceThreshold();
        if (needCheckLeftDis > 0) {
            if (leftDistance == -1) {
                return false;
            } else {
                if (leftDistance > needCheckLeftDis) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected String getWaitStatus() {
        return "wait_service";
    }

    @Override
    protected List<DriverRouteParamReq.WayPointParam> getRouteParams() {
        return null;
    }

    @Override
    protected int getPageIndex() {
        return 1;
    }

    @Override
    protected boolean shouldShowCard() {
        return true;
    }
}
