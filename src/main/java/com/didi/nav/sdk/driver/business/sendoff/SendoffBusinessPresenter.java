/*
 * Drives navigation for the send-off trip leg on top of TripPresenter, choosing between in-app
 * light or full navigation and an external navigation path opened through NavRouteUtils. onCreate
 * stores the RouteData that most other methods read, and seeds the destination that the end-point
 * getters return until a destination event replaces it. onRouteStarted installs route and arrival
 * listeners on navigationPresenter; these pass arrivals and off-route events back to routeData and
 * send speech into onVoiceBroadcast. That method holds speech back until the opening broadcast has
 * been fetched, the map signals no wait, or a configured delay has passed. EventBus handlers on
 * the main thread change the destination, the route or the navigation mode, and onStop resets the
 * shared state and detaches the route listener.
 */
package com.didi.nav.sdk.driver.business.sendoff;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.common.navigation.data.BroadcastInfo;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.mapbizinterface.protobuf.AppPage;
import com.didi.mapbizinterface.state.AppStateManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.NavPoint;
import com.didi.nav.sdk.common.model.NavPointItem;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.NavStatus;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.EmptyMarker2;
import com.didi.nav.sdk.driver.data.event.ModifyDestByPassengerEvent;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.event.PassengerRoutesEvent;
import com.didi.nav.sdk.driver.order.trip.TripContract;
import com.didi.nav.sdk.driver.order.trip.TripPresenter;
import com.didi.nav.sdk.driver.order.trip.page.TripCallback;
import com.didi.nav.sdk.driver.order.trip.page.TripPage;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavApolloConfig;
import com.didi.nav.sdk.driver.utils.NavRouteUtils;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.utils.RouteCheckUtils;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.nav.sdk.driver.xorder.XOrderPresenter;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavOffRouteEvent;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.NaviDailyData;
import com.didichuxing.map.maprouter.sdk.base.RouteData;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 送乘业务presenter
 */
public class SendoffBusinessPresenter extends TripPresenter implements IVehicleMove,
        TripContract.OffsetListener {
    private static final String TAG = "SendoffBusinessPresenter";
    /**
     * Assigned in onCreate by casting the RouteBase. isRouteBlocked, getEndLatLng, getEndPoi,
     * getEndNavPoint, buildNavPoints and the location fallback read it without a null check, so
     * they depend on onCreate having run first.
     */
    private RouteData routeData = null;

    /**
     * isXOrder is true only when the page object is also an XOrderPresenter; onRouteStarted
     * consults the avoid-jam experiment only in that case.
     */
    public SendoffBusinessPresenter(TripPage page,
                                    String orderId,
                                    int status) {
        super(page,
                orderId, status);
        isXOrder = page instanceof XOrderPresenter;
    }

    @Override
    public void onCreate(RouteBase routeBase) {
        // The cast throws ClassCastException unless the RouteBase is a RouteData. The destination
        // and routeId are taken from order info before super.onCreate runs, so they are already
        // set when the base class starts.
        routeData = (RouteData) routeBase;
        NavTracker.start(orderId, "trip");
        if (routeData.getOrderInfo() != null) {
            destinationPoi = toNaviPoi(routeData.getOrderInfo());
            routeId = routeData.getOrderInfo().routeId;
        }
        OmegaExtParams.setSourcePage(2);
        super.onCreate(routeBase);
        AppStateManager.getInstance().setPage(4097, AppPage.DRIVER_LIGHT_NAVI);
        // startTime is taken after the pickup timer starts. onVoiceBroadcast compares
        // System.currentTimeMillis() against startTime + resumeTime, so resumeTime acts as a delay
        // in milliseconds.
        startPickupTimer();
        startTime = System.currentTimeMillis();
        waitTime = NavApolloConfig.getWaitTime();
        resumeTime = NavApolloConfig.getResumeTime();
        NavLog.i(TAG, "onStart(), t:" + startTime + ", waitT:" + waitTime + ", ResumeT:" + resumeTime);
    }

    @Override
    public void onStop() {
        // Clears the per-order destination overrides and the route listener installed in
        // onRouteStarted before super.onStop, so later route callbacks no longer reach this
        // presenter.
        AppStateManager.getInstance().setPage(4097, AppPage.OTHERS);
        NavTracker.stop();
        cancelPickupTimer();
        SettingConfigManager.getInstance(context).reset();
        destinationPoi = null;
        routeId = "";
        if (navigationPresenter != null) {
            navigationPresenter.setListener((NavStatus.NavListener.RouteListener) null);
        }
        tripCallback = null;
        super.onStop();
        NavLog.i(TAG, "onStop()");
    }

    @Override
    public void onStatusChanged(int status) {
        // After the base class handles the new status, the camera is re-fitted and tracker
        // reporting is reset and restarted for this order.
        super.onStatusChanged(status);
        zoomToBestView();
        NavTracker.reset();
        NavTracker.reportStart(orderId, 3, 1);
    }

    @Override
    protected void onVehicleStateChanged(int state) {
        // State 2 reports a start and state 1 reports a stop for this order; any other state
        // reports nothing here.
        super.onVehicleStateChanged(state);
        if (state == 2) {
            NavTracker.reportStart(orderId, 3, 2);
        } else if (state == 1) {
            NavTracker.reportStop(orderId, 3, 2);
        }
    }

    @Override
    protected void startNavForSuper(boolean show) {
        if (show) {
            if (isPassWayOrder()) {
                NavLog.i(TAG, "startNav pass way order");
                startFinalNav(true);
            } else if (hasXOrder()) {
                NavLog.i(TAG, "startNav auto start nav");
                startFinalNav(true);
            } else {
                NavLog.i(TAG, "not go startFinalNav");
            }
        } else {
            startFinalNav(false);
        }
    }

    @Override
    protected boolean isRouteBlocked() {
        return routeData.getOrderInfo() != null && RouteCheckUtils.isRestricted(context, routeData.getOrderInfo().cityId,
                routeData.getOrderInfo().routeId, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getOrderStatus() {
        return NavSource.NORMAL_NAV.getValue();
    }

    /**
     * Decision order: a path saved per order in settings applies only when its stored order id
     * equals this orderId. The value "local" starts in-app full navigation; any other value opens
     * that external path, but only if an end point exists, else the checks below run. Next, a
     * ready route or a pass-way order starts full navigation, isPassWayOrderCheck shows the
     * selector, local-nav mode starts full navigation, and in any other case the external source
     * from XOrderManager is opened. Example: a saved "local" that belongs to another order id is
     * ignored.
     */
    private void startFinalNav(boolean show) {
        String navPathForOrder = SettingConfigManager.getInstance(context).getNavPathForOrder();
        String navPathOrderId = SettingConfigManager.getInstance(context).getNavPathOrderId();
        NavLog.i(TAG, "startFinalNav navPathForOrder=" + navPathForOrder
                + " navPathOrderId=" + navPathOrderId + " orderId=" + orderId);
        if (!TextUtils.isEmpty(navPathForOrder) && TextUtils.equals(navPathOrderId, orderId)) {
            if (TextUtils.equals("local", navPathForOrder)) {
                NavLog.i(TAG, "choonse LOCAL_NAVI form navi detail...");
                startFullNav(show);
                return;
            }
            NavPoint navPoint = getEndNavPoint();
            if (navPoint != null) {
                NavRouteUtils.openThirdNav(context,
                        navPathForOrder, navPoint.getLatLng(), navPoint.getDisplayName(), show, orderId);
                NavLog.i(TAG, "startFinalNav go third nav for order path");
                return;
            }
        }
        if (navigationPresenter != null && navigationPresenter.isRouteReady()) {
            startFullNav(show);
            return;
        } else {
            if (isPassWayOrder()) {
                startFullNav(show);
                return;
            }
            if (isPassWayOrderCheck()) {
                DriverSettingFunctions.showNavSelector(context, orderId, show, false);
            } else if (isLocalNav()) {
                startFullNav(show);
            } else {
                String navPath = XOrderManager.getInstance().getNaviSource(context);
                NavPoint navPoint = getEndNavPoint();
                if (navPoint != null) {
                    NavRouteUtils.openThirdNav(context, navPath, navPoint.getLatLng(), navPoint.getDisplayName(), show, orderId);
                }
            }
        }
    }

    /**
     * Same saved-path handling as startFinalNav. When no route is ready and the order is not
     * pass-way, it skips the selector and local-nav checks: it stops any visible in-app full
     * navigation and opens the supplied path. Nothing opens without an end point.
     */
    private void startFinalNavWithPath(boolean show, String path) {
        String navPathForOrder = SettingConfigManager.getInstance(context).getNavPathForOrder();
        String navPathOrderId = SettingConfigManager.getInstance(context).getNavPathOrderId();
        NavLog.i(TAG, "startFinalNav navPathForOrder=" + navPathForOrder
                + " navPathOrderId=" + navPathOrderId + " orderId=" + orderId);
        if (!TextUtils.isEmpty(navPathForOrder) && TextUtils.equals(navPathOrderId, orderId)) {
            if (TextUtils.equals("local", navPathForOrder)) {
                NavLog.i(TAG, "choonse LOCAL_NAVI form navi detail...");
                startFullNav(show);
                return;
            }
            NavPoint navPoint = getEndNavPoint();
            if (navPoint != null) {
                NavRouteUtils.openThirdNav(context,
                        navPathForOrder, navPoint.getLatLng(), navPoint.getDisplayName(), show, orderId);
                NavLog.i(TAG, "startFinalNav go third nav for order path navPathForOrder=" + navPathForOrder);
                return;
            }
        }
        if (navigationPresenter != null && navigationPresenter.isRouteReady()) {
            startFullNav(show);
            return;
        } else {
            if (isPassWayOrder()) {
                startFullNav(show);
                return;
            }
            NavPoint navPoint = getEndNavPoint();
            if (navPoint != null) {
                boolean isNavigating = isFullNavShown();
                if (isNavigating) {
                    NavLog.i(TAG, "go third Nav stop d fullNav");
                    stopFullNav();
                }
                NavRouteUtils.openThirdNav(context, path, navPoint.getLatLng(), navPoint.getDisplayName(), show, orderId);
            }
        }
    }

    private boolean isPassWayOrder() {
        // False when routeData has not been set.
        return routeData != null && routeData.isPassWay();
    }

    /**
     * Built lazily by createTripPage and cleared in onStop, so the next createTripPage call builds
     * a new page.
     */
    private PickUpTripPage tripCallback;

    private void cacheContext() {
        Context contextTemp = context;
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
    }

    @Override
    protected void startFullNav(boolean show) {
        // Blocked routes never start full navigation. Restricted routes are refused only while
        // vehicle move is enabled. Both checks are skipped when there is no order info.
        if (routeData == null) {
            return;
        }
        if (routeData.getOrderInfo() != null && RouteCheckUtils.isBlocked(context, routeData.getOrderInfo().cityId,
                routeData.getOrderInfo().routeId, true)) {
            return;
        }
        if (isVehicleMoveEnabled && routeData.getOrderInfo() != null &&
                RouteCheckUtils.isRestricted(context, routeData.getOrderInfo().cityId,
                        routeData.getOrderInfo().routeId, true)) {
            return;
        }
        // Runs only after the blocked and restricted checks pass; routeData.refresh follows
        // super.startFullNav, so the refresh comes after full navigation has been started.
        if (shouldMarkPickup) {
            NavTracker.markPickup(context, orderId, "1");
        }
        super.startFullNav(show);
        AppStateManager.getInstance().setPage(4097, AppPage.DRIVER_FULL_NAVI);
        routeData.refresh();
        NavLog.d(TAG, "MapNaviDailyDataControl.isOpenCollection:" + NaviDailyData.isOpenCollection());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event) {
        // A null event is treated as hide; without a navView the event is ignored.
        if (navView == null) {
            return;
        }
        if (event != null && event.isShow()) {
            navView.showPanel();
        } else {
            navView.hidePanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent event) {
        if (event == null || event.getNavPoint() == null) {
            return;
        }
        // destinationChanged is set before the coordinate check, so an event whose point lacks a
        // LatLng still marks the destination as changed without rerouting.
        destinationChanged = true;
        NavPoint navPoint = event.getNavPoint();
        if (navPoint == null || navPoint.getLatLng() == null) {
            return;
        }
        NavTracker.start(orderId, "trip");
        // The display name becomes routeId, and destinationPoi now overrides order info in
        // getEndLatLng, getEndPoi and getEndNavPoint.
        routeId = navPoint.getDisplayName();
        destinationPoi = toNaviPoi(navPoint);
        navView.setRouteId(routeId);
        navView.setWaitText(context.getResources().getString(R.string.nav_wait_normal_route));
        navigationPresenter.setDestination(getStartPoi(), destinationPoi, getRouteParams(), isFullNav);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(ModifyDestByPassengerEvent event) {
        if (event == null || event.getNavPoint() == null) {
            return;
        }
        destinationChanged = true;
        NavPoint navPoint = event.getNavPoint();
        if (navPoint == null || navPoint.getLatLng() == null) {
            return;
        }
        NavTracker.start(orderId, "trip");
        routeId = navPoint.getDisplayName();
        destinationPoi = toNaviPoi(navPoint);
        navView.setRouteId(routeId);
        navView.setWaitText(context.getResources().getString(R.string.nav_wait_normal_route));
        navigationPresenter.setDestination(getStartPoi(), destinationPoi, getRouteParams(), event.getText(), isFullNav);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerMultiRoutesEvent(PassengerRoutesEvent event) {
        // The route id is applied first. Explicit coordinates are used only when both the boxed
        // lat and lng are non-null. Without them, multi-route devices rebuild the route from the
        // current start and end POIs, and other devices call setRoute with only the full-nav flag.
        if (event == null || TextUtils.isEmpty(event.getRouteId())) {
            return;
        }
        destinationChanged = true;
        navigationPresenter.setRouteId(event.getRouteId());
        Long lat = event.getLat();
        Long lng = event.getLng();
        String name = event.getName();
        if (DeviceUtils.isMultiRouteEnabled()) {
            if (lat != null && lng != null) {
                navigationPresenter.setRoute(lat, lng, name, isFullNav);
            } else {
                navigationPresenter.setRoute(getStartPoi(), getEndPoi(), isFullNav);
            }
        } else {
            if (lat != null && lng != null) {
                navigationPresenter.setRoute(lat, lng, name, isFullNav);
            } else {
                navigationPresenter.setRoute(isFullNav);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavDetailEvent(EmptyMarker2 event) {
        // Opens the navigation detail screen for this order; the event's contents are not read.
        DriverSettingFunctions.openNavDetail(context, orderId, false, 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context == null || event == null) {
            return;
        }
        if (NavModeHelper.getInstance().isThirdNavEnabled()) {
            String path = event.getPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.equals(path, "local")) {
                startFinalNavWithPath(event.isAuto(), path);
            } else {
                startFinalNav(event.isAuto());
            }
        } else {
            startFinalNav(event.isAuto());
        }
    }

    @Override
    protected TripCallback createTripPage() {
        // Reuses the cached page, so navigationPresenter.getMapView() is read only on the first
        // call after creation or after onStop.
        if (tripCallback == null) {
            tripCallback = new PickUpTripPage(navigationPresenter.getMapView());
        }
        return tripCallback;
    }

    @Override
    protected LatLng getCurrentLatLng() {
        // With no last known location, the point comes from getEndLatLng applied to routeData's
        // end coordinates.
        LatLng latLng = MapUtils.toLatLng(DIDILocationManager.getInstance(context).getLastKnownLocation());
        if (latLng != null) {
            return latLng;
        }
        return getEndLatLng(routeData.getEndLatLng());
    }

    @Override
    protected LatLng getEndLatLng() {
        // A destination set by a modify-destination event wins over the order's original
        // destination; the same priority applies in getEndPoi and getEndNavPoint.
        if (destinationPoi != null) {
            return destinationPoi.point;
        } else {
            return getEndLatLng(routeData.getOrderInfo());
        }
    }

    @Override
    protected NaviPoi getStartPoi() {
        // Only the point is filled in. The result is null when getCurrentLatLng returns null, and
        // callers pass that null straight into setDestination.
        LatLng point = getCurrentLatLng();
        if (point != null) {
            NaviPoi data = new NaviPoi();
            data.point = point;
            return data;
        }
        return null;
    }

    @Override
    protected NaviPoi getEndPoi() {
        if (destinationPoi != null) {
            return destinationPoi;
        } else {
            return toNaviPoi(routeData.getOrderInfo());
        }
    }

    @Override
    protected NavPoint getEndNavPoint() {
        if (destinationPoi != null) {
            return new NavPoint(destinationPoi.point, destinationPoi.name, destinationPoi.uid);
        }
        return toNavPoint(routeData.getOrderInfo());
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        // Each RoutePoint becomes one RouteParam in the same order. The name comes from
        // toCityId(location), and a null remark becomes "". It returns null, not an empty list,
        // when there is no routeData or no points.
        if (routeData != null) {
            List<RoutePoint> routes = routeData.getRoutePoints();
            if (routes != null && routes.size() > 0) {
                List<DriverRouteParamReq.RouteParam> data = new ArrayList<>();
                for (RoutePoint temp : routes) {
                    DriverRouteParamReq.RouteParam param = new DriverRouteParamReq.RouteParam();
                    param.name = toCityId(temp.location);
                    param.lat = temp.lat;
                    param.lng = temp.lng;
                    param.remark = temp.remark == null ? "" : temp.remark;
                    data.add(param);
                }
                return data;
            }
        }
        return null;
    }

    /**
     * The arrival and off-route callbacks in onRouteStarted report against this first point; it is
     * null when no points exist.
     */
    private RoutePoint getFirstRoutePoint() {
        if (routeData != null) {
            List<RoutePoint> routes = routeData.getRoutePoints();
            if (routes != null && routes.size() > 0) {
                return routes.get(0);
            }
        }
        return null;
    }

    @Override
    protected void onRouteStarted() {
        // For an XOrder page, avoid-jam popups are enabled only when the experiment toggle allows
        // it and its "group" parameter (default 0) equals 1. Recommendations are turned off for
        // pass-way orders.
        NavigationConfig.setLightNav(true);
        if (isXOrder) {
            IToggle toggle = Apollo.getToggle("driver_light_avoid_jam_pop_exp");
            if (toggle.allow()) {
                Integer group = (Integer) toggle.getExperiment().getParam("group", 0);
                NavLog.i(TAG, "driver_light_avoid_jam_pop_exp not allow group=" + group);
                if (group != null && group.intValue() == 1) {
                    navigationPresenter.setAvoidJamPopEnabled(true);
                }
            } else {
                NavLog.i(TAG, "driver_light_avoid_jam_pop_exp not allow");
            }
        }
        navigationPresenter.setNaviScene(0);
        navigationPresenter.setRecommendEnabled(!isPassWayOrder());
        navigationPresenter.setLightNavMode(true);
        navigationPresenter.setListener(new NavStatus.NavListener.RouteListener() {
            @Override
            public void onVoice(VoiceBroadcastData data) {
                // Type 17 data is also tracked as an arrival entry, using an empty route id when
                // navigationPresenter is null.
                if (data != null && data.getType() == 17) {
                    NavTracker.trackArrivedEntry(orderId, navigationPresenter == null ? "" : navigationPresenter.getCurrentRouteId(), data.getText(), "send");
                }
                // Before navigation starts every voice item is offered to onVoiceBroadcast;
                // afterwards only items with voiceType 1 are offered. onVoiceBroadcast may still
                // drop them.
                if (!navigationPresenter.isNavigationStarted()) {
                    onVoiceBroadcast(data);
                } else if (data != null && data.getVoiceType() == 1) {
                    onVoiceBroadcast(data);
                }
            }

            @Override
            public void onRouteText(String text) {
            }
        });
        navigationPresenter.setArrivalListener(new NavStatus.NavListener.ArrivalListener() {
            @Override
            public void onArrive(String s, NavArrivedEventBackInfo navArrivedEventBackInfo) {
                // Arrival reports against the first route point. offRoute gets true on an
                // off-route callback and false on a reroute.
                if (routeData != null) {
                    routeData.arrive(getFirstRoutePoint());
                }
            }

            @Override
            public void onOffRoute() {
                if (routeData != null) {
                    routeData.offRoute(getFirstRoutePoint(), true);
                }
            }

            @Override
            public void onReroute() {
                if (routeData != null) {
                    routeData.offRoute(getFirstRoutePoint(), false);
                }
            }
        });
    }

    @Override
    protected void onRouteSuccess(List<NavigationNodeDescriptor> nodes) {
        // Route choice is locked (selectable false, selected index -1), and the voice setting is
        // taken from the stored broadcast mode before voice is switched on.
        NavigationConfig.setRouteSelectable(false);
        navigationPresenter.setRouteVisible(true);
        navigationPresenter.setSelectedRouteIndex(-1);
        NavigationConfig.setVoiceSetting(
                SettingConfigManager.getInstance(context).getBroadcastMode());
        navigationPresenter.setNavVoiceOpen(true);
    }

    @Override
    protected void onVoiceBroadcast(VoiceBroadcastData data) {
        if (data != null) {
            if(!broadcasted){
                broadcasted = true;
                NavTracker.trackBroadcast(3, data.text, orderId);
            }
            boolean isTimeResumed = false;
            if (noNeedWait || isGot) {
                NavLog.i(TAG, "broadTts, ok, noNeedWait:" + noNeedWait + ", isGot:" + isGot);
            } else {
                isTimeResumed = System.currentTimeMillis() > (startTime + resumeTime);
                if (isTimeResumed) {
                    NavLog.i(TAG, "broadTts, ok, isTimeResumed: " + isTimeResumed);
                } else {
                    NavLog.i(TAG, "broadTts, no, isTimeResumed: " + isTimeResumed);
                }
            }
            if (noNeedWait || isGot || isTimeResumed) {
                VoicePlayer.play(data);
            }
        }
    }

    @Override
    protected void onWaitPanelChanged(boolean shouldShow) {
        if (navView == null) {
            return;
        }
        if (shouldShow) {
            navView.showWait(true, 2);
            startTimeoutTimer();
            isWaitingResume = true;
        } else {
            cancelTimeout();
            if (!isWaitingResume) {
                navView.showWait(false, 1);
            }
        }
    }

    @Override
    protected void zoomToBestView() {
        // Padding is applied before the best-view fit, so the fit respects the current margins.
        NavLog.i(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomPadding);
        if (navigationPresenter != null) {
            navigationPresenter.setPadding(paddingTop, paddingLeft,
                    topMargin, bottomPadding);
            navigationPresenter.setBestView(getViaPoints(), null, -1);
        }
    }

    @Override
    protected List<ViaPoint> getViaPoints() {
        // Holds at most one entry, the marker's current point, so the best view frames only that
        // point.
        List<ViaPoint> list = new ArrayList<>();
        if (markerPresenter != null && markerPresenter.getPoint() != null) {
            list.add(markerPresenter.getPoint());
        }
        return list;
    }

    @Override
    protected void onCarStatus(int status) {
        if (routeData != null) {
            routeData.setStatus(status);
        }
    }

    @Override
    protected void onRouteFinished(boolean manual, LatLng latlng) {
        if (routeData != null) {
            routeData.clearRoute();
        }
        if (!manual) {
            if (navigationPresenter != null && navigationPresenter.isRouteReady()) {
                onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.map_router_nav_close_by_force)));
            } else {
                onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.nav_finish_text)));
            }
        }
        AppStateManager.getInstance().setPage(4097, AppPage.DRIVER_LIGHT_NAVI);
    }

    @Override
    protected void onArrived(NavArrivedEventBackInfo navArrivedEventBackInfo) {
        if (navArrivedEventBackInfo != null && !TextUtils.isEmpty(navArrivedEventBackInfo.getOnTimeArriveTts())) {
            NavLog.i(TAG, "on arrive play tts " + navArrivedEventBackInfo.getOnTimeArriveTts());
            onVoiceBroadcast(new VoiceBroadcastData(navArrivedEventBackInfo.getOnTimeArriveTts()));
            return;
        }
        super.onArrived(navArrivedEventBackInfo);
    }

    @Override
    protected void addMarker(LatLng latLng, List<NavigationNodeDescriptor> wayPoints,
                             String displayName) {

        NavLog.i(TAG, "addMarker, latLng:" + latLng + ", wayPoints:" +
                wayPoints + ", recommendInfo:" + displayName);
        markerPresenter.setWayPoints(buildNavPoints(wayPoints));
        markerPresenter.setIcon(getRouteEndLatLng(), 98);
        markerPresenter.setPoint(latLng);
        if (destinationPoi != null) {
            NaviPoi endPoi = toNaviPoi(destinationPoi);
            navigationPresenter.setGuideInfo(endPoi, displayName);
        }
    }

    @Override
    protected void onOffRouteSuccess() {
        super.onOffRouteSuccess();
        // The marker moves to the last point of routePoints; with five points it uses index 4. An
        // empty or null list only logs.
        if (routePoints != null && routePoints.size() > 0) {
            LatLng latLng = routePoints.get(Math.max(routePoints.size() - 1, 0));
            NavLog.i(TAG, "notifyOffRouteSuccess, ok, latLng:" + latLng);
            markerPresenter.setPoint(latLng);
        } else {
            NavLog.i(TAG, "notifyOffRouteSuccess, fail, routePoints:" + routePoints);
        }
    }

    private List<NavPointItem> buildNavPoints(List<NavigationNodeDescriptor> wayPoints) {
        // Returns null for null or empty input. Names and addresses are copied by index only when
        // routeData has exactly as many route points as there are waypoints. A null descriptor
        // still yields an item, without a latLng. Every item gets type 99.
        if (wayPoints == null || wayPoints.size() <= 0) {
            return null;
        }
        List<NavPointItem> data = new ArrayList<>();
        List<RoutePoint> points = routeData.getRoutePoints();
        for (int i = 0; i < wayPoints.size(); i++) {
            NavigationNodeDescriptor temp = wayPoints.get(i);
            NavPointItem item = new NavPointItem();
            if (temp != null) {
                item.latLng = temp.latLng;
            }
            if (points != null && points.size() == wayPoints.size()) {
                RoutePoint point = points.get(i);
                item.name = point.name;
                item.address = point.address;
            }
            item.type = 99;
            data.add(item);
        }
        return data;
    }

    private LatLng getRouteEndLatLng() {
        return getEndLatLng(routeData.getEndLatLng());
    }

    @Override
    protected void onRouteEvent(NavOffRouteEvent event) {
        if (routeData != null && event != null) {
            if (event.isOffRoute()) {
                routeData.onOffRoute(event.getLatLng());
            }
        }
    }

    @Override
    protected boolean isPickingUp() {
        return true;
    }

    @Override
    protected String getStatusName() {
        return "in_service";
    }

    private boolean hasXOrder() {
        // False without a context; otherwise XOrderManager decides whether navigation should start
        // automatically.
        return (context != null && XOrderManager.getInstance().isAutoStartNav(context));
    }

    private CountDownTimer pickupTimer = null;
    private NaviPoi destinationPoi = null;
    private boolean isXOrder = false;
    /**
     * Set true by getNavOpeningBroadcast and never reset in this class; once set, it opens the
     * voice gate in onVoiceBroadcast for the rest of this presenter's life.
     */
    private boolean isGot;
    private long startTime;

    @Override
    protected int getIllegalParkRetryCount() {
        return 3;
    }

    private int waitTime;
    private int resumeTime;
    /**
     * noNeedWait is set only by notifyMapNoNeedToWaitResumeVoice. broadcasted makes the
     * first-broadcast tracking in onVoiceBroadcast run once.
     */
    private boolean noNeedWait;
    private boolean broadcasted;

    private void startPickupTimer() {
        // Runs only when pickup tracking is enabled in config. The timer counts down 10 seconds
        // with 1-second ticks that do nothing, then reports whether pickupConfirmed is set. onStop
        // cancels it, so a stop within 10 seconds sends no report.
        if (!NavApolloConfig.isPickupTrackEnabled()) {
            return;
        }
        pickupTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                NavTracker.trackPickup("pickup", pickupConfirmed ? "yes" : "no",
                        orderId);
            }
        };
        pickupTimer.start();
    }

    public BroadcastInfo getNavOpeningBroadcast() {
        // isGot is set before the text is read, so the voice gate opens even when the result is
        // null because the opening text is empty or navigationPresenter is missing. Tracking
        // happens only for non-empty text.
        isGot = true;
        String openingText = (navigationPresenter != null ? navigationPresenter.getFirstVoiceContent() : null);
        NavLog.i(TAG, "call getNavOpeningBroadcast:" + openingText);
        BroadcastInfo data = null;
        if (!TextUtils.isEmpty(openingText)) {
            data = new BroadcastInfo();
            data.text = openingText;
            NavTracker.trackOpeningBroadcast(3,
                    data.text, orderId);
        }
        return data;
    }

    public void notifyMapNoNeedToWaitResumeVoice() {
        // Opens the voice gate permanently, so later broadcasts play without waiting for
        // resumeTime.
        NavTracker.trackNoNeedWait(orderId);
        NavLog.i(TAG, "notifyMapNoNeedToWaitResumeVoiceTimeInSendoff");
        noNeedWait = true;
    }

    private void cancelPickupTimer() {
        // Nulling the field makes a second call do nothing, as when onStop runs twice.
        if (pickupTimer != null) {
            pickupTimer.cancel();
            pickupTimer = null;
        }
    }

    @Override
    protected boolean isNaviSupported() {
        return true;
    }

}
