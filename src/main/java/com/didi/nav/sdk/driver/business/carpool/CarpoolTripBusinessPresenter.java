/*
 * Drives in-app navigation for a carpool trip. It turns the trip's pass points and end point into
 * route and way-point parameters, configures the inherited navigation presenter, and keeps
 * passenger markers and map zoom in step with navigation. onStart stores the trip info, creates a
 * passenger tracker only for status 0, and then calls the base onStart. Passenger poll results
 * flow through locationListener2 into the tracker and may re-zoom the map. EventBus handlers on
 * the main thread react to message-view, destination-change and open-nav events, and onStop tears
 * everything down. Most methods dereference tripInfo, so they rely on onStart having run first.
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.PoiInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.contract.NavigationContract;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.order.trip.BaseTripBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.utils.TripInfoUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.nav.sdk.common.model.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.map.maprouter.sdk.base.CarpoolTripInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.PassPointInfo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolTripBusinessPresenter extends BaseTripBusinessPresenter implements CarpoolTripContract.Presenter {

    private static final String TAG = "CarpoolTripBusinessPresenter";

    /**
     * Set in onStart by casting the incoming OrderInfo, so the caller must pass a CarpoolTripInfo
     * or the cast throws ClassCastException.
     */
    private CarpoolTripInfo tripInfo;
    /**
     * True while the last zoom mode was 1. When the map collapses, this selects zoom level 2 and
     * is then reset.
     */
    private boolean overviewMode = false;
    /**
     * Created lazily by createTripCallback. onNavClose also uses its non-null state as the gate
     * for calling tripInfo.onNavClosed.
     */
    private CarpoolTripCallback tripCallback;
    private CarpoolTripView carpoolView;
    /**
     * Non-null only between onStart with status 0 and onStop, so every use checks it for null.
     */
    private com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker passengerLocation;
    /**
     * Receives polled passenger locations. Empty or null lists are ignored. It is set to null in
     * onStop together with the tracker.
     */
    private com.didi.nav.sdk.driver.psglocation.PassengerPoller.Callback locationListener2 = new com.didi.nav.sdk.driver.psglocation.PassengerPoller.Callback() {

        @Override
        public void onResult(List<PassengerInfo> points) {
            // Late poll results arriving after navigation stopped are dropped so they cannot
            // redraw markers.
            if (isStopNav()) {
                NavLog.i(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            if (points != null && points.size() > 0) {
                if (passengerLocation != null && navigationPresenter != null) {
                    // Passes the first mode-0 pass point, the night-mode flag, the navigating
                    // state and the order id so the tracker can redraw passenger markers.
                    passengerLocation.updatePassengers(points, getWayPointLatLng(),
                            com.didi.nav.sdk.common.utils.DayNightUtils.isNightMode(context), navigationPresenter.isNavigating(), orderId);

                    // Auto re-zoom happens only when zoom is not disabled, the user has not
                    // touched the map, and the full-route overview is not active. This keeps each
                    // poll from overriding a manual pan or the overview.
                    if (!isZoomDisabled()
                            && !isMapTouched
                            && !isZoomAll) {
                        zoomToBestView();
                    }
                }
            }
        }
    };

    /**
     * Way-point descriptors from the last addMarkers call; getFirstWayPointIndex reads the index
     * of the first one.
     */
    private List<NavigationNodeDescriptor> wayPoints;
    /**
     * Set by NAV_ZOOM_ALL and cleared by NAV_ZOOM_BACK, so passenger polls skip auto zoom while
     * the whole route is shown.
     */
    private boolean isZoomAll = false;

    public CarpoolTripBusinessPresenter(TripContract.View view, String orderId, int navSource) {
        super(view, orderId, navSource);
        // The view must be a CarpoolTripView; the cast fails otherwise.
        this.carpoolView = (CarpoolTripView) view;
    }

    @Override
    public void onStart(OrderInfo driverInfo) {
        this.tripInfo = (CarpoolTripInfo) driverInfo;

        // Status 0 is tracked as "pickup" and every other status as "trip".
        NavTracker.start(orderId,
                tripInfo.getStatus() == 0 ? "pickup" : "trip");

        // The passenger tracker is built only for status 0, between the trip's start point and
        // host point.
        if (tripInfo.getStatus() == 0) {
            passengerLocation = new com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker(context, 4,
                    TripInfoUtils.getStartPoint(tripInfo), TripInfoUtils.getHostPoint(tripInfo), naviView, orderId);
        }

        // The displayed destination is the first pass point's name when any exist, else the end
        // point's name; for pass points [A, B] destName becomes A.
        List<PassPointInfo> passPointsInfos = tripInfo.getPassPoints();
        if (passPointsInfos != null && passPointsInfos.size() > 0) {
            PassPointInfo passPointInfo = passPointsInfos.get(0);
            destName = passPointInfo.getName();
        } else {
            destName = tripInfo.getEndPoint().name;
        }

        // Source page is 1 for status 0 and 2 for status 2; any other status leaves it unchanged.
        if (tripInfo.getStatus() == 0) {
            OmegaExtParams.setSourcePage(1);
        } else if (tripInfo.getStatus() == 2) {
            OmegaExtParams.setSourcePage(2);
        }

        // Passes true when there are no pass points, because getRouteParams returns null then, and
        // false otherwise.
        carpoolView.showRouteSearching(getRouteParams() == null ? true : false);
        carpoolView.setWaitText(context.getResources().getString(R.string.nav_wait_carpool_route));

        // tripInfo, destName and the tracker are all set before this call. Passenger polling
        // starts only after it returns.
        super.onStart(driverInfo);

        if (passengerLocation != null) {
            passengerLocation.startGetPassenger("CarpoolTripBusinessPresenter-onStart", locationListener2);
        }

        NavLog.i(TAG, "onStart()");
    }

    @Override
    protected TripContract.TripCallback createTripCallback() {
        // The first call builds the callback from the presenter's navigator; later calls return
        // the same instance.
        if (tripCallback == null) {
            tripCallback = new CarpoolTripCallback(navigationPresenter.getNavigator());
        }
        return tripCallback;
    }

    @Override
    protected void startNav(boolean auto) {
        boolean gotoFinalNavi = true;

        // Only an automatic start of a region carpool can be suppressed, and only when auto-start
        // is not allowed. Manual starts and non-region trips always proceed.
        if (tripInfo.isRegionCarpool()
                && auto
                && !com.didi.nav.sdk.driver.xorder.XOrderManager.getInstance().isAutoStartNav(context)) {
            gotoFinalNavi = false;
        }
        if (gotoFinalNavi) {
            // When external navigation is both available and selected, the selector is shown
            // instead of starting in-app navigation.
            if (isExternalNavAvailable()
                    && TripInfoUtils.isExternalNav()) {
                DriverSettingFunctions.showNavSelector(context, orderId, true, true);
            } else {
                doStartNav(auto);
            }
        }

        NavLog.i(TAG, "startNav:" + "isAuto(" + auto + "),isRegionCarpool(" + tripInfo.isRegionCarpool() + ")," +
                "gotoFinalNavi:" + gotoFinalNavi);
    }

    @Override
    protected boolean tryOpenBackupNav() {
        // Backup navigation goes to the trip's end point, not to a pass point.
        return com.didi.nav.sdk.driver.utils.NavLaunchUtils.launchBackupNav(context, tripInfo.getEndPoint().point,
                tripInfo.getEndPoint().name, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Status 0 maps to PICKUP; every other status maps to SENDOFF.
        return tripInfo.getStatus() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getNavSource() {
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected LatLng getStartPoint() {
        // The start is the device's current location at the time of the call, not a stored trip
        // point.
        return MapUtils.getCurrentLatLng(context);
    }

    @Override
    protected PoiInfo getDestination() {
        return toPoiInfo(tripInfo.getEndPoint());
    }

    @Override
    protected List<DriverRouteParamReq.WayPoint> getRouteParams() {
        // Builds one WayPoint per pass point, in the same order, carrying only its location; three
        // pass points give three way points. Returns null when the trip has no pass points.
        List<PassPointInfo> passPointsInfos = tripInfo.getPassPoints();
        if (passPointsInfos != null && passPointsInfos.size() > 0) {
            List<DriverRouteParamReq.WayPoint> passPointsParams = new ArrayList<>();
            for (int i = 0; i < passPointsInfos.size(); i++) {
                DriverRouteParamReq.WayPoint passPointParam = new DriverRouteParamReq.WayPoint();
                passPointParam.latLng = toLatLng(passPointsInfos.get(i).getLocation());
                passPointsParams.add(passPointParam);
            }
            return passPointsParams;
        } else {
            return null;
        }
    }

    @Override
    protected NaviPoi getStartPoi() {
        // Only the point is filled in.
        NaviPoi startPoi = new NaviPoi();
        startPoi.point = getStartPoint();
        return startPoi;
    }

    @Override
    protected NaviPoi getEndPoi() {
        return buildNaviPoi(tripInfo.getEndPoint());
    }

    @Override
    protected LatLng getEndLatLng() {
        return getPoiLatLng(tripInfo.getEndPoint());
    }

    @Override
    protected boolean isCarpoolTrip() {
        return true;
    }

    @Override
    protected boolean isPickingUp() {
        return false;
    }

    @Override
    protected boolean supportsWayPoints() {
        return true;
    }

    /**
     * Unlike getRouteParams, each way point here also carries the order id, point type and
     * passenger id. Null entries and entries without way-point info are skipped, so [p1 with info,
     * null, p3 without info] yields one point. An empty result becomes null.
     */
    private List<DriverRouteParamReq.WayPoint> buildWayPoints() {
        List<DriverRouteParamReq.WayPoint> points = null;
        List<PassPointInfo> passPointsInfos = tripInfo.getPassPoints();
        if (passPointsInfos != null && passPointsInfos.size() > 0) {
            points = new ArrayList<>();
            for (PassPointInfo dInfo : passPointsInfos) {
                DriverRouteParamReq.WayPoint point = new DriverRouteParamReq.WayPoint();
                if (dInfo != null && dInfo.getWayPointInfo() != null) {
                    point.orderId = dInfo.getWayPointInfo().orderId;
                    point.latLng = toLatLng(dInfo.getLocation());
                    point.pointType = dInfo.getWayPointInfo().type;
                    point.passengerId = dInfo.getWayPointInfo().passengerId;

                    points.add(point);
                }
            }
        }
        if (points != null && points.size() > 0) {
            return points;
        }
        return null;
    }

    @Override
    protected void configNavigation() {
        // The marker drawer needs mapView, so it is initialised here with the trip's passenger
        // info.
        if (passengerLocation != null) {
            passengerLocation.initMarkerDrawer(mapView, TripInfoUtils.getPassengerInfo(tripInfo));
        }
        // Detour broadcasts are turned off. Way-point reset, nav mode 1, the detailed way points
        // from buildWayPoints and route binding are then applied to the presenter.
        NavigationConfig.setDetourBroadcastEnabled(false);
        navigationPresenter.setWayPointResetEnabled(true);
        navigationPresenter.setNavMode(1);
        navigationPresenter.setWayPoints(buildWayPoints());
        navigationPresenter.setRouteBindEnabled(true);

        navigationPresenter.setVoiceListener(new NavigationContract.VoiceListener() {
            @Override
            public void onVoice(VoiceBroadcastData voiceData) {
                // Speak the pass point as the destination
                String ttsBroadcast = context.getResources().getString(R.string.map_router_carpool_passpoint);
                // Every occurrence of the pass-point phrase in the spoken text is replaced with
                // the destination phrase.
                String ttsReplace = context.getResources().getString(R.string.map_router_carpool_dest);
                voiceData.setText(voiceData.getText().replace(ttsBroadcast, ttsReplace));

                // While navigating, every voice prompt is played; otherwise only prompts of type 1
                // are played.
                if (navigationPresenter.isNavigating()) {
                    VoicePlayer.play(voiceData);
                } else {
                    if (voiceData.getType() == 1) {
                        VoicePlayer.play(voiceData);
                    }
                }
            }

            @Override
            public void onVoiceText(String str) {

            }
        });

        navigationPresenter.setWayPointListener(new NavigationContract.WayPointListener() {
            @Override
            public void onRouteEndChanged(boolean isEnd) {
                // The passenger marker is hidden once the route end is reached and shown again
                // otherwise.
                if (passengerLocation != null) {
                    passengerLocation.setVisible(!isEnd);
                }
            }
        });
    }

    @Override
    protected void doStartNav(boolean isAuto) {
        // Guards against navigation being requested before onStart.
        if (tripInfo == null) {
            return;
        }

        // The order is: external app first, then backup navigation when vehicle move is enabled,
        // then in-app navigation. A successful launch returns early, which skips in-app
        // navigation, markNavStarted and the start prompt.
        if (com.didi.nav.sdk.driver.utils.NavLaunchUtils.launchExternalNav(context, tripInfo.getEndPoint().point,
                tripInfo.getEndPoint().name, true)) {
            return;
        }
        if (isVehicleMoveEnabled && com.didi.nav.sdk.driver.utils.NavLaunchUtils.launchBackupNav(context,
                tripInfo.getEndPoint().point, tripInfo.getEndPoint().name, true)) {
            return;
        }
        if (needReportStartNav) {
            NavTracker.reportStartNav(context, orderId, "2");
        }
        super.doStartNav(isAuto);

        // The trip is marked as started only after the base navigation start has run.
        tripInfo.markNavStarted();

        // The start prompt is played only for non-region carpools, and its wording depends on
        // whether external navigation is selected.
        if (!tripInfo.isRegionCarpool()) {
            String broadcast;
            if (TripInfoUtils.isExternalNav()) {
                broadcast = context.getResources().getString(R.string.map_router_car_pool_start_nav_out_tts);
            } else {
                broadcast = context.getResources().getString(R.string.map_router_car_pool_start_nav_tts);
            }
            playVoice(new VoiceBroadcastData(broadcast));
        }
    }

    @Override
    protected void onRouteUpdated(List<NavigationNodeDescriptor> wayPointList) {
        // On every route update the presenter is set up for nearest way point, detour monitoring,
        // muted nav voice and no off-route recalculation. The next point index comes from the
        // first descriptor, or -1 when the list is empty or that entry is null.
        navigationPresenter.setNearestWayPointEnabled(true);
        NavigationConfig.setDetourMonitorEnabled(true);
        navigationPresenter.setNavVoiceOpen(false);
        NavigationConfig.setOffRouteRecalcEnabled(false);
        if (wayPointList != null && !wayPointList.isEmpty()) {
            NavigationNodeDescriptor node = wayPointList.get(0);
            if (node != null) {
                navigationPresenter.setNextPointIndex(node.index);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    @Override
    protected void playVoice(VoiceBroadcastData voice) {
        VoicePlayer.play(voice);
    }

    @Override
    protected void zoomToBestView() {
        // Clearing isZoomAll lets later passenger polls resume auto zoom.
        isZoomAll = false;
        NavLog.i(TAG, "zoomToBestView" + " topMargin:" + topMargin
                + " bottomMargin:" + bottomMargin);
        zoomByType(NAV_ZOOM_BACK);
    }

    @Override
    protected void onMapExpandChanged(boolean b) {
        if (naviView == null) {
            return;
        }
        // Expanding zooms at level 2 and marks the map as touched, which also stops poll-driven
        // auto zoom. Collapsing re-zooms only an untouched map: level 2 in overview mode, which
        // also clears that mode, and level 1 otherwise.
        if (b) {
            naviView.zoom(true, 2);
            onMapExpanded();
            isMapTouched = true;
        } else {
            onMapCollapsed();
            if (!isMapTouched) {
                if (overviewMode) {
                    naviView.zoom(false, 2);
                    overviewMode = false;
                } else {
                    naviView.zoom(false, 1);
                }
            }
        }
    }

    /**
     * These values are the same mode numbers onZoomModeChanged passes straight to zoomByType.
     */
    private static final int NAV_ZOOM_ALL = 1;
    private static final int NAV_ZOOM_BACK = 2;

    private void zoomByType(int type) {
        switch (type) {
            // Spans the whole route, with no elements and index -1. isZoomAll is set only when a
            // presenter exists.
            case NAV_ZOOM_ALL:
                if (navigationPresenter != null) {
                    navigationPresenter.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
                    navigationPresenter.zoomToSpan(null, null, -1);
                    isZoomAll = true;
                }
                NavLog.i(TAG, "zoomToBestView NAV_ZOOM_ALL");
                break;
            // Spans the car marker, when a marker manager exists, together with the route up to
            // the first way-point index, or -1 when there is none.
            case NAV_ZOOM_BACK:
                if (navigationPresenter != null) {
                    List<MapElement> lineAndMenTypes = new ArrayList<>();
                    if (markerManager != null) {
                        lineAndMenTypes.add(markerManager.getCarMarker());
                    }
                    isZoomAll = false;
                    navigationPresenter.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
                    navigationPresenter.zoomToSpan(lineAndMenTypes, null, getFirstWayPointIndex());
                }
                NavLog.i(TAG, "zoomToBestView NAV_ZOOM_BACK");
                break;
            // Any other mode value leaves the camera unchanged.
            default:
                break;
        }
    }

    @Override
    protected void onLeftDistanceChanged(int totalDis) {
        if (tripInfo != null) {
            tripInfo.updateLeftDistance(totalDis);
        }

        // Each remaining-distance update requests passenger locations again, so polling follows
        // navigation progress.
        if (passengerLocation != null) {
            passengerLocation.startGetPassenger("CarpoolTripBusinessPresenter-onLeftDis", locationListener2);
        }
    }

    @Override
    protected void onNavClose(boolean arrived, LatLng currWP) {
        // With vehicle move enabled there is no close prompt; otherwise it plays only when the
        // driver did not arrive.
        if (isVehicleMoveEnabled) {
            NavLog.i(TAG, "not broadcast for isHitNaviBackupAPlus");
        } else {
            if (!arrived) {
                playVoice(new VoiceBroadcastData(context.getResources().getString(R.string.nav_carpool_close_nav_tts)));
            }
        }
        // The trip is told that navigation closed only once a trip callback has been created.
        if (tripCallback != null) {
            tripInfo.onNavClosed();
        }
    }

    @Override
    protected String getServiceStatus() {
        // Status 1 maps to "wait_service" and any other status to "in_service". Before onStart,
        // "unknown" is returned.
        if (tripInfo != null) {
            if (tripInfo.getStatus() == 1) {
                return "wait_service";
            } else {
                return "in_service";
            }
        }
        return "unknown";
    }

    @Override
    public void onStop() {
        // The tracker is destroyed and cleared before the navigation presenter is destroyed and
        // the base onStop runs; NavTracker is stopped last.
        if (passengerLocation != null) {
            passengerLocation.destroy();
            passengerLocation = null;
        }
        locationListener2 = null;
        if (navigationPresenter != null) {
            navigationPresenter.destroy();
        }
        super.onStop();
        NavTracker.stop();
        NavLog.i(TAG, "onStop()");
    }

    @Override
    public void onZoomModeChanged(int mode) {
        super.onZoomModeChanged(mode);
        // Only mode 1 counts as overview. The mode then picks the zoom: 1 shows the whole route, 2
        // zooms back to the car and next way point, and other values do nothing.
        overviewMode = mode == 1;

        zoomByType(mode);
    }

    @Override
    protected void addMarkers(LatLng endPoi, List<NavigationNodeDescriptor> wayPointList, String bindRoadEndName) {
        // Stored before the marker-manager check, so getFirstWayPointIndex still works when no
        // markers can be drawn.
        this.wayPoints = wayPointList;
        if (markerManager == null) {
            return;
        }
        if (wayPointList != null && wayPointList.size() > 0) {
            List<LatLng> wayPoints = toLatLngList(wayPointList);
            // Each way point's mode is taken from the pass point at the same position.
            int[] wayPointsModes = getWayPointModes(wayPointList.size());
            NavLog.i(TAG, "addMarker, wayPointList:" + wayPoints + ", wayPointsModes:" + wayPointsModes);
            markerManager.showRouteMarkers(wayPoints, 99, wayPointsModes);
        }

        // Status 1 shows an end-point marker. Status 0 or 2 shows a destination marker and binds
        // the road end on the presenter. Other statuses add no end marker.
        if (tripInfo.getStatus() == 1) {
            markerManager.showEndPoint(endPoi, 98);
        } else if (tripInfo.getStatus() == 0 ||
                tripInfo.getStatus() == 2) {
            NavLog.i(TAG, "addMarker, showBindRoadEndMarker:" + endPoi + ", EndPoint:" + tripInfo.getEndPoint());
            markerManager.showDestination(endPoi, 98);

            if (tripInfo.getEndPoint() != null) {
                NaviPoi endNaviPoi = buildNaviPoi(tripInfo.getEndPoint());
                navigationPresenter.setBindRoadEnd(endNaviPoi, bindRoadEndName);
            }
        }

        // The tracker follows the route toward the first mode-0 pass point, when one exists.
        LatLng latLng = getWayPointLatLng();
        if (passengerLocation != null && latLng != null) {
            passengerLocation.trackRoute(null, true, latLng);
        }
    }

    /**
     * result[i] is the mode of pass point i, or -1 for a null entry. The array stays all zeros
     * when tripInfo is null. The pass-point list must hold at least size entries.
     */
    private int[] getWayPointModes(int size) {
        int[] result = new int[size];
        if (tripInfo != null) {
            if (size > 0) {
                List<PassPointInfo> list = tripInfo.getPassPoints();
                for (int i = 0; i < size; i++) {
                    PassPointInfo dInfo = list.get(i);
                    if (dInfo != null) {
                        result[i] = dInfo.getMode();
                    } else {
                        result[i] = -1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Null descriptors are dropped, so the result can be shorter than the input list.
     */
    private List<LatLng> toLatLngList(List<NavigationNodeDescriptor> wayPointList) {
        List<LatLng> list = new ArrayList<>();
        for (NavigationNodeDescriptor nd : wayPointList) {
            if (nd != null) {
                list.add(nd.latLng);
            }
        }

        return list;
    }

    /**
     * Runs on the main thread through EventBus. A null event or one with isShow false hides the
     * message view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent viewEvent) {
        if (naviView == null) {
            return;
        }

        if (viewEvent != null && viewEvent.isShow()) {
            naviView.showMsgView();
        } else {
            naviView.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent event) {
        // Acts only when the event carries a destination and the trip has pass points. The flag is
        // set even if the destination then has no location.
        if (event != null && event.getDestination() != null) {
            if (tripInfo != null && CollectionUtil.isNotEmpty(tripInfo.getPassPoints())) {
                isDestModifiedByPassenger = true;
                PoiInfo dest = event.getDestination();
                if (dest != null && dest.getLatLng() != null) {
                    NavTracker.start(orderId,
                            tripInfo.getStatus() == 0 ? "pickup" : "trip");
                    destName = dest.getName();
                    naviView.setDestName(destName);
                    naviView.setWaitText(context.getResources().getString(R.string.nav_wait_normal_route));
                    // The new route runs from the current location to the passenger's destination
                    // and keeps the pass points as way points.
                    navigationPresenter.searchRoute(getStartPoi(),
                            toNaviPoi(dest),
                            getRouteParams(),
                            event.getSource(),
                            routeSearchMode);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(com.didi.nav.sdk.driver.data.event.OpenNavEvent event) {
        // Goes through startNav so the region-carpool and external-navigation rules still apply.
        if (context != null && event != null) {
            startNav(event.isAuto());
        }
    }

    /**
     * Returns -1 when no way points are stored or the first one is null.
     */
    private int getFirstWayPointIndex() {
        if (wayPoints != null && wayPoints.size() > 0) {
            NavigationNodeDescriptor node = wayPoints.get(0);
            if (node != null) {
                NavLog.i(TAG, ",WayPoint index:" + node.index);
                return node.index;
            }
        }
        return -1;
    }

    // Location of the first pass point whose mode is 0
    private LatLng getWayPointLatLng() {
        // Null entries are skipped. For modes [1, 0, 0] the second pass point's location is
        // returned, and null is returned when no mode is 0.
        List<PassPointInfo> list = tripInfo.getPassPoints();
        if (list == null || list.size() <= 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (list.get(i).getMode() == 0) {
                    return toLatLng(list.get(i).getLocation());
                }
            }
        }
        return null;
    }

    @Override
    protected List<MapElement> getViaPoints() {
        // No extra via-point elements are added to the map for carpool trips.
        return null;
    }

    @Override
    protected void onNavigationInfo(NavigationInfo navigationInfo) {
    }
}
