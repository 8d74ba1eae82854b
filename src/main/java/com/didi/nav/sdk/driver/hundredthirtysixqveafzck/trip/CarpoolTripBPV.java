/*
 * Drives a carpool trip page by turning CarpoolTripData into route requests, map markers, camera
 * framing and the start or close of full navigation, overriding hooks of the base trip presenter.
 * onStart stores the trip data and the first target, and the route, marker and navigation
 * overrides read that stored data afterwards. Event-bus subscribers on the main thread handle
 * destination changes, play-order toggling, the message view and open-navigation requests. While
 * the view is in play-order mode, a navigation start is parked in pendingRunnable and runs once
 * play order is switched off; changeToLightView, closeFullNav and onStop discard it. Way point
 * coordinates and descriptors cached by the marker methods are reused later to frame the camera.
 */
package com.didi.nav.sdk.driver.hundredthirtysixqveafzck.trip;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.data.NavDestination;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.SearchRouteParams;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.ToggleValue;
import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.driver.utils.NaviInterceptUtils;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRawData;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.CarpoolTripData;
import com.didichuxing.map.maprouter.sdk.base.TripData;
import com.didichuxing.map.maprouter.sdk.base.WayPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Carpool variant of the trip presenter. The view passed in must also implement
 * CarpoolTripContract.View, because the constructor casts it.
 */
public class CarpoolTripBPV extends BaseTripPresenter implements CarpoolTripContract.Presenter {

    private static final String TAG = "CarpoolTripBPV2";
    /**
     * Assigned in onStart. Many overrides dereference it without a null check, so they rely on
     * onStart having run first.
     */
    private CarpoolTripData tripData;
    /**
     * The descriptors last passed to addMarker. getFirstWayPointIndex reads them to choose the
     * camera focus point.
     */
    private List<NavigationNodeDescriptor> wayPointDescriptors;
    /**
     * A navigation start deferred during play-order mode. onPlayOrderEvent runs it at most once,
     * and changeToLightView, closeFullNav and onStop drop it.
     */
    private Runnable pendingRunnable;
    /**
     * Filled only in the pickup stage by addMarkersBeforeRequest. zoomToBestViewWithNoRoute reads
     * it to frame the map before any route exists.
     */
    private List<LatLng> wayPointLatLngs;//一路经过坐标
    /**
     * 行程页UI
     */
    private CarpoolTripContract.View tripView;
    /**
     * Created lazily by createNavState. closeFullNav checks it to decide whether to mark
     * navigation closed.
     */
    private CarpoolNavState navState;
    /**
     * Set when the view type changes to 1. switchTemporaryView reads it to restore nav mode 2
     * instead of 1 on leaving a temporary view.
     */
    private boolean lightViewMode = false;

    /**
     * The cast below throws ClassCastException if the view is not a CarpoolTripContract.View.
     */
    public CarpoolTripBPV(com.didi.nav.sdk.driver.order.trip.TripContract.View tripView, String orderId, int carModel) {
        super(tripView, orderId, carModel);
        this.tripView = (CarpoolTripContract.View) tripView;
    }

    @Override
    public void onStart(TripData tripData) {
        this.tripData = (CarpoolTripData) tripData;

        // Step 0 is tagged "pickup", and any other step is tagged "trip".
        NavTracker.setOrderStage(orderId, this.tripData.getTripStep() == 0 ? "pickup" : "trip");
        List<WayPoint> wayPoints = this.tripData.getWayPoints();
        // The initial target is the first way point when the trip has any, otherwise the trip end
        // point. For example, with two way points the first one becomes destinationLatLng.
        if (wayPoints != null && wayPoints.size() > 0) {
            destinationLatLng = wayPoints.get(0).getMapLatLng();
        } else {
            destinationLatLng = this.tripData.getEndPoint().latLng;
        }
        // Step 0 sets source page 1 and step 2 sets source page 2. Step 1 leaves the source page
        // unchanged.
        if (this.tripData.getTripStep() == 0) {
            OmegaExtParams.setSourcePage(1);
        } else if (this.tripData.getTripStep() == 2) {
            OmegaExtParams.setSourcePage(2);
        }
        // getPassPoints returns null exactly when the way point list is null or empty, so this
        // flag is true only in that case.
        tripView.setNoWayPoints(getPassPoints() == null);
        pageView.showWaitingText(context.getResources().getString(R.string.nav_wait_carpool_route));
        // Runs after tripData and destinationLatLng are assigned, because the overrides below read
        // tripData without null checks.
        super.onStart(tripData);
        NavLog.log(TAG, "onStart(), TripStep: " + this.tripData.getTripStep());
    }

    @Override
    protected TripContract.NavState createNavState() {
        // Built once and reused, so every caller shares the same CarpoolNavState.
        if (navState == null) {
            this.navState = new CarpoolNavState(this.navigationPresenter.getNavigator());
        }
        return navState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(SearchRouteParams event) {
        // A passenger's destination change applies only when the trip has no way points; with way
        // points the event is ignored.
        if (event != null && event.getDestination() != null && tripData != null && CollectionUtil.isEmpty(tripData.getWayPoints())) {
            this.destinationModified = true;
            NavDestination destination = event.getDestination();
            if (destination != null && destination.getPoi() != null) {
                // Reroutes from the current location to the new destination. getPassPoints is null
                // at this point because way points are empty, and the scene comes from the event.
                NavTracker.setOrderStage(orderId, tripData.getTripStep() == 0 ? "pickup" : "trip");
                this.destinationLatLng = destination.getLatLng();
                pageView.setDestination(this.destinationLatLng);
                pageView.showWaitingText(context.getResources().getString(R.string.nav_wait_normal_route));
                navigationPresenter.requestRoute(getStartPoi(), toEndPoi(destination), getPassPoints(), event.getScene(), routeSearchListener);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderEvent(ToggleValue playOrderEvent) {
        NavLog.log(TAG, "onPlayOrderEvent playOrderEvent=" + playOrderEvent);
        // Only an "off" toggle ends play order. It refits the camera and runs the deferred start
        // once, then clears it. Null or "on" events do nothing.
        if (playOrderEvent != null && !playOrderEvent.isOn()) {
            zoomToBestView();
            if (pendingRunnable != null) {
                pendingRunnable.run();
                NavLog.log(TAG, "receive end playorder event and run pendingRunnable");
                pendingRunnable = null;
            }
        }
    }

    /**
     * A checkPlayOrderMode value of false skips the deferral. The deferred runnable passes false,
     * so it cannot park itself again.
     */
    private void startNav(final boolean isAuto, boolean checkPlayOrderMode) {
        if (pageView != null && pageView.getPlayOrderInfo() != null && checkPlayOrderMode && pageView.getPlayOrderInfo().getPlayOrderMode()) {
            NavLog.log(TAG, "startNav in playOrderMode isAuto=" + isAuto + "checkPlayOrderMode=" + checkPlayOrderMode);
            // 播单模式下延后启动导航，播单结束后再执行
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    startNav(isAuto, false);
                }
            };
            return;
        }
        boolean gotoFinalNavi = false;
        // Navigation proceeds unless this is an automatic start of a region carpool while
        // auto-start is off. Example: region carpool, isAuto true, isAutoStartNav false leaves
        // gotoFinalNavi false, so nothing starts. A manual start (isAuto false) always proceeds.
        if (!tripData.isRegionCarpool() || !isAuto || XOrderManager.getInstance().isAutoStartNav(context)) {
            gotoFinalNavi = true;
        }
        if (gotoFinalNavi) {
            // When route planning can be skipped and third-party navigation is enabled, a
            // navigator selector is shown instead of starting in-app navigation.
            if (canSkipRoutePlanning() && NavModeHelper.getInstance().isThirdNavEnabled()) {
                DriverSettingFunctions.showNavSelector(context, orderId, true, true);
            } else {
                gotoFinalNavi(isAuto);
            }
        }
        NavLog.log(TAG, "startNav:isAuto(" + isAuto + "),isRegionCarpool(" + tripData.isRegionCarpool()
                + "),gotoFinalNavi:" + gotoFinalNavi);
    }


    @Override
    protected boolean shouldInterceptBackupNavi() {
        // The intercept check uses the trip end point, not destinationLatLng.
        return NaviInterceptUtils.interceptBackupNavi(context, tripData.getEndPoint().poiId, tripData.getEndPoint().latLng, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Step 0 maps to PICKUP, and every other step, including 1, maps to SENDOFF.
        return tripData.getTripStep() == 0 ? TripTypeEnum.PICKUP
                : TripTypeEnum.SENDOFF;
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
        // Leaving for the light view drops any parked start so it cannot fire later.
        pendingRunnable = null;
        NavLog.log(TAG, "changeToLightView set pendingRunnable null");
    }

    @Override
    protected void startNavigation(boolean isAuto) {
        // External entry point, which always applies the play-order check.
        startNav(isAuto, true);
    }

    @Override
    protected int getNavSource() {
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected LatLng getStartLatLng() {
        return MapUtils.getCurrentLatLng(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        // Always the trip end point, even when destinationLatLng holds the first way point.
        return toLatLng(tripData.getEndPoint());
    }

    @Override
    protected NaviPoi getStartPoi() {
        // The start carries only the current location as its point.
        NaviPoi startPoi = new NaviPoi();
        startPoi.point = getStartLatLng();
        return startPoi;
    }

    @Override
    protected NaviPoi getEndPoi() {
        return toNaviPoi(tripData.getEndPoint());
    }

    @Override
    protected NavDestination getDestination() {
        return toDestination(tripData.getEndPoint());
    }

    @Override
    protected List<DriverRouteParamReq.PassPoint> getPassPoints() {
        List<WayPoint> wayPoints = tripData.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            List<DriverRouteParamReq.PassPoint> passPoints = new ArrayList<>();
            for (int i = 0; i < wayPoints.size(); i++) {
                DriverRouteParamReq.PassPoint passPoint = new DriverRouteParamReq.PassPoint();
                passPoint.point = toRoutePoint(wayPoints.get(i).getPoint());
                passPoints.add(passPoint);
            }
            return passPoints;
        }
        return null;
    }

    /**
     * Builds richer pass points with order id, point type and end type. Way points that are null
     * or lack passenger info are skipped. Returns null instead of an empty list. Example: three
     * way points with one missing info give two pass points.
     */
    private List<DriverRouteParamReq.PassPoint> getPageType() {
        List<DriverRouteParamReq.PassPoint> passPoints = null;
        List<WayPoint> wayPoints = tripData.getWayPoints();
        if (wayPoints != null && wayPoints.size() > 0) {
            passPoints = new ArrayList<>();
            for (WayPoint wpp : wayPoints) {
                DriverRouteParamReq.PassPoint passPoint = new DriverRouteParamReq.PassPoint();
                if (wpp != null && wpp.getPassengerInfo() != null) {
                    passPoint.orderId = wpp.getPassengerInfo().orderId;
                    passPoint.point = toRoutePoint(wpp.getPoint());
                    passPoint.pointType = wpp.getPassengerInfo().pointType;
                    passPoint.endType = wpp.getPassengerInfo().endType;
                    passPoints.add(passPoint);
                }
            }
        }
        if (passPoints != null && passPoints.size() > 0) {
            return passPoints;
        }
        return null;
    }

    @Override
    protected void prepareRouteRequest() {
        // Configures the engine for multi-destination carpool routing before the request: carpool
        // flag, scene 1, detailed way points from getPageType, and free end enabled.
        NavigationConfig.setSingleDestinationMode(false);
        navigationPresenter.setCarpool(true);
        navigationPresenter.setNaviScene(1);
        navigationPresenter.setWayPoints(getPageType());
        navigationPresenter.setFreeEndEnabled(true);
        navigationPresenter.setListener(new com.didi.nav.sdk.common.nav.engine.NavigationCallbacks.VoiceCallback() {
            @Override
            public void onRouteId(String routeId) {
            }

            @Override
            public void onVoiceBroadcast(VoiceBroadcastData data) {
                // Every broadcast has the carpool pass-point wording replaced with the destination
                // wording before it plays.
                String searchCarpool = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String destCarpool = context.getResources().getString(R.string.map_router_carpool_dest);
                data.setText(data.getText().replace(searchCarpool, destCarpool));

                // Outside full navigation every broadcast plays. In full navigation only type 1
                // broadcasts play.
                if (!navigationPresenter.isFullNavMode()) {
                    VoicePlayer.play(data);
                } else if (data.getType() == 1) {
                    VoicePlayer.play(data);
                }
            }
        });

        // Markers are added after the engine settings above are applied.
        addMarkersBeforeRequest();
    }

    /**
     * pickup阶段，在请求路线前，显示自己和终点marker
     */
    private void addMarkersBeforeRequest() {
        // Only the pickup stage (step 0) draws markers before the route arrives, and only when a
        // marker manager exists.
        if (markerManager != null && tripData != null && tripData.getTripStep() == 0) {

            // 设置默认车辆位置
            DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
            // Seeds the car position from the last known location so the driver marker has a place
            // before routing.
            if (location != null && navigationPresenter != null) {
                NavLog.log(TAG, "addMarkerBeforRequest updateDefaultPosition location=" + location);
                navigationPresenter.updateDefaultPosition(location);
            }

            // 显示途经点坐标
            if (tripData.getWayPoints() != null && tripData.getWayPoints().size() > 0) {
                List<WayPoint> wayPoints = tripData.getWayPoints();
                wayPointLatLngs = new ArrayList<>();
                LatLng wayPointLatLng;
                for (WayPoint wayPoint : wayPoints) {

                    // A point is skipped if either latitude or longitude is exactly 0, so
                    // wayPointLatLngs can be shorter than wayPoints.
                    if (wayPoint != null && wayPoint.getPoint() != null &&
                            wayPoint.getPoint().longitude != 0 && wayPoint.getPoint().latitude != 0) {
                        wayPointLatLng = new LatLng(wayPoint.getPoint().latitude, wayPoint.getPoint().longitude);
                        wayPointLatLngs.add(wayPointLatLng);
                    }
                }

                NavLog.log(TAG, "addMarkerBeforRequest add carpool markers latLngs=" + wayPointLatLngs);
                markerManager.showRouteMarkers(wayPointLatLngs, 99,
                        getWayPointModes(wayPoints.size()));
            }
            if (tripData.getEndPoint() != null) {
                // Guide info is set with no user name here; addMarker later sets it with one.
                navigationPresenter.setGuideInfo(toNaviPoi(tripData.getEndPoint()), (String) null);
            }
        }

    }

    @Override
    protected void gotoFinalNavi(boolean isGuide) {
        // Each guard below returns silently: no trip data, a navigation intercept, or a backup
        // intercept while vehicle move is enabled.
        if (tripData == null) {
            return;
        }
        if (NaviInterceptUtils.interceptNavi(context, tripData.getEndPoint().poiId,
                tripData.getEndPoint().latLng, true)) {
            return;
        }
        if (isVehicleMoveEnabled && NaviInterceptUtils.interceptBackupNavi(context, tripData.getEndPoint().poiId,
                tripData.getEndPoint().latLng, true)) {
            return;
        }
        // Tracking happens before the base class starts full navigation.
        if (needReportNav) {
            NavTracker.trackFullNav(context, orderId, "2");
        }
        super.gotoFinalNavi(isGuide);
        // Marked only after the base start has run.
        tripData.markNavStarted();
        // Region carpool trips get no start prompt. Other trips hear the external-navigation
        // variant when third-party navigation is enabled, otherwise the in-app variant.
        if (!tripData.isRegionCarpool()) {
            String enterNavTTS = NavModeHelper.getInstance().isThirdNavEnabled() ? context.getResources().getString(R.string.map_router_car_pool_start_nav_out_tts) : context.getResources().getString(R.string.map_router_car_pool_start_nav_tts);
            playVoice(new VoiceBroadcastData(enterNavTTS));
        }
    }

    @Override
    protected void onStartNavigation(List<NavigationNodeDescriptor> wayPoints) {
        // Full navigation runs in multi-stop mode with automatic light navigation turned off.
        navigationPresenter.setMultiStopMode(true);
        NavigationConfig.setWayPointNavigation(true);
        navigationPresenter.setAutoLightNav(false);
        NavigationConfig.setLightNavRangeExtended(false);

        // The next point index comes from the first descriptor. It falls back to -1 when the list
        // is null or empty, or when its first entry is null.
        if (wayPoints != null && !wayPoints.isEmpty()) {
            NavigationNodeDescriptor descriptorDetail = wayPoints.get(0);
            if (descriptorDetail != null) {
                navigationPresenter.setNextPointIndex(descriptorDetail.wayPointIndex);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    @Override
    protected void playVoice(VoiceBroadcastData voiceBroadcastData) {
        VoicePlayer.play(voiceBroadcastData);
    }

    @Override
    protected boolean hasWayPoints() {
        // Reports way points even when the trip has none.
        return true;
    }

    @Override
    protected List<Marker> getExtraMarkers() {
        return null;
    }

    @Override
    protected boolean isPremium() {
        return false;
    }

    @Override
    protected boolean isCarpool() {
        return true;
    }

    @Override
    protected void onRawData(NavigationRawData rawData) {
    }

    @Override
    protected void zoomToBestView() {
        NavLog.log(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomPadding + " currentRoute=" + currentRoute);

        // Without play-order info, the code treats play order as off with a bottom margin of 0.
        boolean playOrderMode = false;
        int playOrderBottomMargin = 0;
        if (tripView != null && tripView.getPlayOrderInfo() != null) {
            playOrderMode = tripView.getPlayOrderInfo().getPlayOrderMode();
            playOrderBottomMargin = tripView.getPlayOrderInfo().getPlayOrderBottomMargin();
        }
        // There are four cases: with no route, known points are fitted using either play-order or
        // normal margins. With a route in play order, the play-order padding is applied and the
        // whole view is zoomed with no exclusions. Otherwise best-view type 2 is used.
        if (currentRoute == null) {
            if (playOrderMode) {
                zoomToBestViewWithNoRoute(paddingTop, paddingBottom, paddingSide, playOrderBottomMargin);
            } else {
                // In the normal no-route case, topMargin and bottomPadding fill the side and
                // bottom-margin slots of the helper.
                zoomToBestViewWithNoRoute(paddingTop, paddingBottom, topMargin, bottomPadding);
            }
        } else {
            if (playOrderMode) {
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(paddingTop, paddingBottom, paddingSide, playOrderBottomMargin);
                    navigationPresenter.zoomToBestView(null, null, -1);
                }
            } else {
                setBestViewParams(2);
            }

        }
    }

    /**
     * Frames the driver's position when it is valid, then any cached way points, then the end
     * point. An empty list is passed through as is.
     */
    private void zoomToBestViewWithNoRoute(int paddingTop, int paddingBottom, int paddingSide, int marginBottom) {
        NavLog.log(TAG, "zoomToBestViewWithNoRoute");
        List<com.didi.map.outer.model.LatLng> latLngs = new ArrayList<>();
        com.didi.map.outer.model.LatLng driverLatLng = getStartLatLng();
        if (MapUtils.isValid(driverLatLng)) {
            latLngs.add(driverLatLng);
        }
        if (wayPointLatLngs != null && wayPointLatLngs.size() > 0) {
            latLngs.addAll(wayPointLatLngs);
        }
        com.didi.map.outer.model.LatLng endLatLng = getEndLatLng();
        if (endLatLng != null) {
            latLngs.add(endLatLng);
        }
        zoomToLatLngs(latLngs, paddingTop, paddingBottom, paddingSide, marginBottom);
    }

    @Override
    protected void switchTemporaryView(boolean isTemporaryView) {
        if (pageView == null) {
            return;
        }
        if (isTemporaryView) {
            pageView.updateNavMode(true, 2);
            enterTemporaryView();
            temporaryViewShown = true;
        } else {
            exitTemporaryView();
            if (!temporaryViewShown) {
                if (lightViewMode) {
                    pageView.updateNavMode(false, 2);
                    lightViewMode = false;
                } else {
                    pageView.updateNavMode(false, 1);
                }
            }
        }
    }

    /**
     * 适应类型
     */
    private void setBestViewParams(int bestViewType) {
        // Type 1 zooms to the whole route with the normal padding. Type 2 excludes the car marker
        // and focuses on the first way point index. Any other value changes nothing.
        switch (bestViewType) {
            case 1:
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(paddingTop, paddingBottom, topMargin, bottomPadding);
                    navigationPresenter.zoomToBestView(null, null, -1);
                }
                NavLog.log(TAG, "zoomToBestView NAV_ZOOM_ALL");
                break;
            case 2:
                if (navigationPresenter != null) {
                    List<Marker> excludeMarkers = new ArrayList<>();
                    if (markerManager != null) {
                        excludeMarkers.add(markerManager.getCarMarker());
                    }
                    navigationPresenter.setPadding(paddingTop, paddingBottom, topMargin, bottomPadding);
                    navigationPresenter.zoomToBestView(excludeMarkers, null, getFirstWayPointIndex());
                }
                NavLog.log(TAG, "zoomToBestView NAV_ZOOM_BACK");
                break;
        }

    }

    @Override
    protected void onPlayPercentChanged(int playPercent) {
        // The play percent is stored on the trip data only when the trip exists.
        if (tripData != null) {
            tripData.setPlayPercent(playPercent);
        }
    }

    @Override
    protected void closeFullNav(boolean isHitNaviBackupPlus, LatLng poiLatLng) {
        // Drops the parked start first. The close prompt plays only when vehicle move is disabled
        // and the backup-plus intercept was not hit.
        pendingRunnable = null;
        NavLog.log(TAG, "closeFullNav set pendingRunnable null");
        if (isVehicleMoveEnabled) {
            NavLog.log(TAG, "not broadcast for isHitNaviBackupAPlus");
        } else {
            if (!isHitNaviBackupPlus) {
                playVoice(new VoiceBroadcastData(context.getResources().getString(R.string.nav_carpool_close_nav_tts)));
            }
        }
        // The trip is marked closed only if a nav state was ever created.
        if (navState != null) {
            tripData.markNavClosed();
        }
    }

    @Override
    protected String getServiceStatus() {
        if (tripData != null) {
            // Step 1 reports "wait_service", steps 0 and 2 report "in_service", and a missing trip
            // reports "unknown".
            return tripData.getTripStep() == 1 ? "wait_service" : "in_service";
        } else {
            return "unknown";
        }
    }

    @Override
    public void onStop() {
        // Clears the parked start so no deferred navigation runs after the stop, then destroys the
        // navigation presenter before the base stop runs.
        pendingRunnable = null;
        NavLog.log(TAG, "onStop set pendingRunnable null");
        if (this.navigationPresenter != null) {
            this.navigationPresenter.destroy();
        }
        super.onStop();
        NavTracker.reset();
        NavLog.log(TAG, "onStop()");
    }

    @Override
    public void onViewTypeChanged(int viewType) {
        super.onViewTypeChanged(viewType);
        // View type 1 means light view. The same value drives setBestViewParams, so 1 zooms to
        // everything, 2 zooms back, and other values skip zooming.
        lightViewMode = (viewType == 1);
        setBestViewParams(viewType);
    }

    @Override
    protected void addMarker(LatLng rcPoint, List<NavigationNodeDescriptor> descriptors, String userName) {

        this.wayPointDescriptors = descriptors;
        if (markerManager == null) {
            return;
        }
        if (descriptors != null && descriptors.size() > 0) {

            List<com.didi.map.outer.model.LatLng> latLngs = toLatLngList(descriptors);
            int[] modes = getWayPointModes(descriptors.size());
            NavLog.log(TAG, "addMarker, wayPointList:" + latLngs + ", wayPointsModes:" + modesToString(modes));

            // Removes the first way point that equals rcPoint so two markers are not drawn on the
            // same spot. Only the first match is removed.
            int excludeIndex = -1;
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng wayLatLng = latLngs.get(i);
                if (wayLatLng != null && wayLatLng.equals(rcPoint)) {
                    excludeIndex = i;
                    break;
                }
            }
            if (excludeIndex > -1) {
                latLngs.remove(excludeIndex);
                // Rebuilds the modes without the excluded index. Example: modes [a,b,c] with
                // excludeIndex 1 become [a,c]. The count check keeps writes inside the shorter
                // array.
                int[] tempModes = new int[latLngs.size()];
                int count = 0;
                for (int j = 0; j < modes.length; j++) {
                    if (excludeIndex != j && count < tempModes.length) {
                        tempModes[count] = modes[j];
                        count++;
                    }
                }
                modes = tempModes;
                NavLog.log(TAG, "addMarker, 去重后：wayPointList:" + latLngs + ", wayPointsModes:" + modesToString(modes));
            }
            markerManager.showRouteMarkers(latLngs, 99, modes);
        }

        // Step 1 (waiting) shows a plain marker at rcPoint. Steps 0 and 2 show a destination
        // marker and set guide info with the user name. Any other step adds no end marker.
        if (tripData.getTripStep() == 1) {
            // 等待中
            markerManager.showMarker(rcPoint, 98);
        } else {
            if (tripData.getTripStep() == 0 || tripData.getTripStep() == 2) {
                NavLog.log(TAG, "addMarker, showBindRoadEndMarker:" + rcPoint + ", EndPoint:" + tripData.getEndPoint());
                markerManager.showDestination(rcPoint, 98);
                if (tripData.getEndPoint() != null) {
                    NaviPoi endPoi = toNaviPoi(tripData.getEndPoint());
                    navigationPresenter.setGuideInfo(endPoi, userName);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
        if (pageView == null) {
            return;
        }
        // A null event hides the message view, the same as an explicit hide.
        if (msgViewEvent != null && msgViewEvent.isShow()) {
            pageView.showMessageView();
        } else {
            pageView.hideMessageView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        // Ignored without a context or an event. Otherwise it goes through the same play-order
        // check as any other start.
        if (context == null || event == null) {
            return;
        }
        startNavigation(event.isAuto());
    }

    /**
     * Returns all zeros when there is no trip, when the size is zero or less, or when the trip's
     * way point count differs from the size. A null way point gets -1. Example: size 3 against two
     * trip way points gives [0,0,0].
     */
    private int[] getWayPointModes(int wayPointsSize) {
        int[] wayPointsModes = new int[wayPointsSize];
        if (tripData == null || wayPointsSize <= 0) {
            return wayPointsModes;
        }
        List<WayPoint> wayPoints = tripData.getWayPoints();
        if (wayPoints == null || wayPoints.isEmpty() || wayPoints.size() != wayPointsSize) {
            return wayPointsModes;
        }
        for (int i = 0; i < wayPointsSize; i++) {
            WayPoint wayPoint = wayPoints.get(i);
            if (wayPoint != null) {
                wayPointsModes[i] = wayPoint.getMode();
            } else {
                wayPointsModes[i] = -1;
            }
        }
        return wayPointsModes;
    }

    /**
     * Null descriptors are skipped, so the result can be shorter than the input and its indexes
     * can drift from the descriptor indexes.
     */
    private List<com.didi.map.outer.model.LatLng> toLatLngList(List<NavigationNodeDescriptor> descriptors) {
        List<com.didi.map.outer.model.LatLng> wayPointList = new ArrayList<>();
        com.didi.map.outer.model.LatLng latLng;
        for (NavigationNodeDescriptor node : descriptors) {
            if (node != null) {
                latLng = node.latLng;
                wayPointList.add(latLng);
            }
        }
        return wayPointList;
    }

    /**
     * 获取第一个途经点的索引值，没有时返回-1
     */
    private int getFirstWayPointIndex() {
        // Reads the descriptors cached by addMarker, so it returns -1 until addMarker has run. A
        // null first descriptor also yields -1.
        if (this.wayPointDescriptors != null && this.wayPointDescriptors.size() > 0) {
            NavigationNodeDescriptor descriptorDetail = this.wayPointDescriptors.get(0);
            if (descriptorDetail != null) {
                NavLog.log(TAG, ",WayPoint index:" + descriptorDetail.wayPointIndex);
                return descriptorDetail.wayPointIndex;
            }
        }
        return -1;
    }

    /**
     * Example: [2,0] becomes "2,0," with a trailing comma, and a null array becomes "null".
     */
    private String modesToString(int[] modes) {
        if (modes != null) {
            String str = "";
            for (int i : modes) {
                str += String.valueOf(i) + ",";
            }
            return str;
        }
        return "null";
    }
}
