package com.didi.nav.sdk.common;

import com.didi.navi.outer.navigation.callback.RouteSearchListener;
import com.didi.navi.outer.navigation.DriverRouteInfo;
import android.graphics.PointF;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.core.model.RouteModel;
import com.didi.nav.sdk.common.model.EtaEdaInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NaviRouteParam;
import com.didi.navi.outer.navigation.NaviTtsCallback;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TrafficInfoHolder;
import com.didi.navi.outer.navigation.callback.NaviListener;
import com.didi.navi.outer.navigation.offroute.OffRouteSearchListener;
import com.didi.navi.outer.navigation.route.CalculateRouteCallback;
import com.didi.navi.outer.navigation.route.ChangeDestinationOption;
import com.didi.navi.outer.navigation.route.RouteOption;
import com.didi.navi.outer.navigation.search.SearchRouteCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavLocationTracker;
import com.didi.hawiinav.naviengine.NavigationEngineWrapper;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.map.location.MapLocationInfo;
import com.didi.navi.outer.navigation.NaviLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation kit's adapter over the navigation engine wrapper: keeps the view mode, the end point
 * and the switches the app sets; a route search hands on to the navigation wrapper's first route
 * request (FirstRouteRequester: the route server plans) and its first route is the planned one; a
 * started navigation runs the engine on that route, and each fix passed on is tracked, matched to the
 * route and answered with the remaining distance and time through the navigation listener.
 */
public class NavigationAdapter implements RoutePlanner {
    private ViewMode viewMode = ViewMode.LIGHT;
    private boolean active = true;
    private boolean navigationStarted;
    private boolean mapVisible = true;
    private boolean trafficEnabled;
    private int naviScene;
    private int trackingMode;
    private final int[] mapPadding = new int[4];
    private NaviPoi endNaviPoi;
    private LatLng destination;
    private NaviMissionListener missionListener;
    private byte[] extraData;
    private DIDILocation defaultPosition;
    private NaviListener naviListener;
    private NaviTtsCallback ttsCallback;
    private OffRouteSearchListener offRouteSearchListener;
    private CalculateRouteCallback calculateRouteCallback;
    private SpeedListener speedListener;
    private DialogListener dialogListener;
    private List<DriverRouteParamReq.OrderPoint> orderPoints = new ArrayList<>();
    private String passengerTraceId;
    private int voicePlayMode;
    private long missionDialogLineId = -1;
    private final TrafficInfoHolder trafficInfoHolder = new TrafficInfoHolder();

    /** Hears the engine's speed (the speed badge). */
    public interface SpeedListener {
    }

    /** Hears the engine's dialogs (the mission and traffic dialogs it asks for). */
    public interface DialogListener {
    }

    private final DidiMap map;
    private final com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam requestParam;
    private final NavigationEngineWrapper engine;
    private final NavLocationTracker tracker = new NavLocationTracker();
    /** The first route of the last search answered (the planned route), and the route navigated. */
    private NaviRoute plannedRoute;
    private NaviRoute naviRoute;
    private int remainDistance;
    private int remainTime;

    /** The adapter of one page's map, with the route requests' settings. */
    public NavigationAdapter(android.content.Context context, DidiMap map,
                             com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam requestParam) {
        this.map = map;
        this.requestParam = requestParam;
        engine = new NavigationEngineWrapper(context);
        engine.setCarEngine(new CarNaviEngine());
        engine.setLocationListener(tracker::onLocationChanged);
        tracker.attach(this::onMapLocation);
    }

    /** How the navigation shows the map: the light route view or full navigation, flat, tilted or north up. */
    public enum ViewMode {
        LIGHT,
        FULL_2D,
        FULL_3D,
        FULL_3D_NORTH
    }

    /** Why a route search is made. */
    public enum SearchNavigationRouteScene {
        CALC_TYPE_DRAW_LINE,
        CALC_TYPE_DRAW_NAV,
        CALC_TYPE_DRIVER_CHANGE_DESTINATION,
        CALC_TYPE_SYNC_PASSENGER
    }

    /** The road to switch to where roads run side by side or stacked. */
    public enum RoadType {
        MAIN_ROAD,
        SERVING_ROAD,
        UPSTAIRS,
        DOWNSTAIRS
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNavigationStarted() {
        return navigationStarted;
    }

    public void stopNavigation() {
        endNavigation();
    }

    public void quitNavigation() {
        endNavigation();
    }

    public void stop() {
        endNavigation();
    }

    public void destroy() {
        endNavigation();
        engine.destroy();
        active = false;
        missionListener = null;
    }

    public void setNavEnded(boolean ended) {
        if (ended) {
            endNavigation();
        }
    }

    private void endNavigation() {
        navigationStarted = false;
        naviRoute = null;
        engine.stopNavigation();
    }

    public void setMapVisible(boolean visible) {
        this.mapVisible = visible;
    }

    public void setMapLayerVisible(boolean visible) {
        this.mapVisible = visible;
    }

    private boolean routeVisible = true;
    private boolean recommendEnabled = true;

    /** Whether the route line is drawn. */
    public void setRouteVisible(boolean visible) {
        this.routeVisible = visible;
    }

    /** Whether the engine offers other routes on the way. */
    public void setRecommendEnabled(boolean enabled) {
        this.recommendEnabled = enabled;
    }

    private boolean passPointVisible;
    private boolean destinationMarkerVisible = true;
    private boolean autoZoomEnabled = true;

    /** Whether the route's pass points are drawn. */
    public void setPassPointVisible(boolean visible) {
        this.passPointVisible = visible;
    }

    /** Whether the end's marker is drawn. */
    public void setDestinationMarkerVisible(boolean visible) {
        this.destinationMarkerVisible = visible;
    }

    /** Whether the navigation zooms the map by itself as the car goes. */
    public void setAutoZoomEnabled(boolean enabled) {
        this.autoZoomEnabled = enabled;
    }

    private boolean freeEndEnabled;
    private boolean multiStopMode;
    private boolean autoLightNav = true;

    /** Whether the route may end off the end's exact point. */
    public void setFreeEndEnabled(boolean enabled) {
        this.freeEndEnabled = enabled;
    }

    /** Whether the navigation guides through several stops. */
    public void setMultiStopMode(boolean multiStop) {
        this.multiStopMode = multiStop;
    }

    /** Whether the navigation turns to the light view by itself. */
    public void setAutoLightNav(boolean auto) {
        this.autoLightNav = auto;
    }

    /** The map the navigation draws on. */
    public DidiMap getMap() {
        return map;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setNaviScene(int scene) {
        this.naviScene = scene;
    }

    public void setTrackingMode(int mode) {
        this.trackingMode = mode;
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        mapPadding[0] = left;
        mapPadding[1] = top;
        mapPadding[2] = right;
        mapPadding[3] = bottom;
    }

    public void setEndNaviPoi(NaviPoi naviPoi) {
        this.endNaviPoi = naviPoi;
        if (naviPoi != null) {
            this.destination = naviPoi.point;
        }
    }

    public void setGuideInfo(NaviPoi endPoi, String recommendInfo) {
        setEndNaviPoi(endPoi);
    }

    /** The car's fix: the engine's location source takes it; while navigating it is guided on. */
    public void updateDefaultPosition(DIDILocation location) {
        this.defaultPosition = location;
        if (location == null) {
            return;
        }
        NaviLocation fix = new NaviLocation();
        fix.latitude = location.getLatitude();
        fix.longitude = location.getLongitude();
        fix.bearing = location.getBearing();
        fix.speed = location.getSpeed();
        fix.timestamp = location.getTime();
        fix.provider = location.getProvider() == null ? "" : location.getProvider();
        engine.onLocationChanged(fix, 0, "");
    }

    /**
     * A tracked fix on the route followed: matched to the nearest place on the route's stretches from
     * the one already reached on (the engine's position moves to that stretch), the rest of the route
     * measured from it, its time the route's time in that share; the listener hears the distance left.
     */
    private void onMapLocation(MapLocationInfo location) {
        Route route = engine.getCurrentRoute();
        if (!navigationStarted || route == null || route.points.size() < 2) {
            return;
        }
        List<LatLng> points = route.points;
        double scale = Math.cos(Math.toRadians(location.latitude));
        double nearest = Double.MAX_VALUE;
        LatLng matchedPlace = points.get(route.segmentIndex);
        int matched = route.segmentIndex;
        for (int i = route.segmentIndex; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * scale;
            double dy = b.latitude - a.latitude;
            double length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : (((location.longitude - a.longitude) * scale) * dx
                    + (location.latitude - a.latitude) * dy) / length;
            t = Math.max(0, Math.min(1, t));
            LatLng place = new LatLng(a.latitude + t * (b.latitude - a.latitude),
                    a.longitude + t * (b.longitude - a.longitude));
            double off = metres(location.latitude, location.longitude, place);
            if (off < nearest) {
                nearest = off;
                matched = i;
                matchedPlace = place;
            }
        }
        route.segmentIndex = matched;
        double left = metres(matchedPlace.latitude, matchedPlace.longitude, points.get(matched + 1));
        for (int i = matched + 1; i < points.size() - 1; i++) {
            left += metres(points.get(i).latitude, points.get(i).longitude, points.get(i + 1));
        }
        remainDistance = (int) Math.round(left);
        remainTime = route.windowDistance <= 0 ? 0
                : (int) Math.round(route.windowMinutes * 60L * Math.min(1d, left / route.windowDistance));
        if (naviListener != null) {
            naviListener.onSetDistanceTotalLeft(remainDistance);
        }
    }

    private static double metres(double latitude, double longitude, LatLng to) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(latitude, longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    public void setDestinationPosition(LatLng position) {
        this.destination = position;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setMissionListener(NaviMissionListener listener) {
        this.missionListener = listener;
    }

    public void setExtraData(byte[] data) {
        this.extraData = data;
    }

    /** The route navigated, null while no navigation runs on one. */
    public NaviRoute getNaviRoute() {
        return naviRoute;
    }

    public int getRouteCount() {
        return 0;
    }

    /** A search planned by the wrapper's route request; its start and answer go to the callback. */
    public void searchRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                            SearchNavigationRouteScene scene, final NavigationCallbacks.SearchRouteCallback callback) {
        searchRoute(start, end, wayPoints, scene, callback == null ? null : new RouteSearchListener() {
            @Override
            public void onSearchStart() {
                callback.onSearchRouteStart();
            }

            @Override
            public void onSearchResult(SearchRouteResultWrapper result) {
                callback.onSearchRouteResult(result);
            }

            @Override
            public void onSearchEnd() {
            }
        });
    }

    public RouteModel getRouteModel() {
        return null;
    }

    public List<Long> getOptionalNavRouteIds() {
        return new ArrayList<>();
    }

    /** The distance (m) left to the route's end at the last fix guided (the route's whole before one). */
    public int getRemainDistance(int nextPointIndex) {
        return remainDistance;
    }

    /** The time (s) left to the route's end at the last fix guided. */
    public int getRemainTime(int nextPointIndex) {
        return remainTime;
    }

    public int getRouteState(int recommendId) {
        return 0;
    }

    public int handleVoiceAssistQuit(int cmd) {
        return 0;
    }

    public List<LatLng> enterModifyDest() {
        return new ArrayList<>();
    }

    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long eventId) {
        return new ArrayList<>();
    }

    public List<TrafficEventRoutePoint> getTrafficEventPoints(long eventId) {
        return new ArrayList<>();
    }

    public String getNaviTitle() {
        return "";
    }

    public String getNaviSubtitle() {
        return "";
    }

    public String getNextBroadcast() {
        return "";
    }

    public String getFirstVoiceContent() {
        return "";
    }

    public String getCachedSource() {
        return "";
    }

    public float getMapZoom() {
        return 0f;
    }

    public float getDistanceScale() {
        return 0f;
    }

    public boolean canPlayManualVoice() {
        return false;
    }

    /** No other route to change to. */
    public boolean changeBetterRoute() {
        return false;
    }

    /** No road alongside to switch to. */
    public boolean switchRoad(RoadType roadType) {
        return false;
    }

    public boolean isOperationBlocked(String operation) {
        return false;
    }

    public boolean isOperationPending(String operation) {
        return false;
    }

    public void switchYawRoad(boolean needDetour) {
    }

    public void refreshRoute(int scene) {
    }

    public void refreshRouteView() {
    }

    public void refreshMapView(boolean force) {
    }

    public void clearRouteCache() {
    }

    public void forcePassNext() {
    }

    public void rejectChargeRoute() {
    }

    public void selectMapLine(long routeId) {
    }

    public void sendActionToNG(int action) {
    }

    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> passPoints) {
    }

    public void setRouteStrategy(boolean avoidTraffic, boolean enableDiDiRoute, boolean refuseMotorRoute,
                                 boolean orderPageForRoute, boolean avoidCharge, boolean aToBOverview) {
    }

    public void setPassPointNavMode(int type) {
    }

    public void setAllowRefreshWhenLightNav(boolean allow) {
    }

    public void setDynamicRouteState(boolean state) {
    }

    public void setDynamicRouteChosen(boolean chosen) {
    }

    public void setEnableMjo(boolean enabled) {
    }

    public void setKeepTrafficEvent(boolean keep) {
    }

    public void setNeedRefresh(boolean needRefresh) {
    }

    public void setNeedVectorRefresh(boolean needRefresh) {
    }

    public void setAutoSetNaviMode(boolean autoSet) {
    }

    public void setCurRoadNameVisible(boolean visible) {
    }

    public void setLandScapeView(boolean landscape) {
    }

    public void setBigViewVisible(boolean visible) {
    }

    public void setTrafficGuideIconState(boolean visible) {
    }

    public void setTrafficGuideBarn(double angle, PointF startPoint, PointF endPoint, double distance) {
    }

    public void setParallelOffRouteEnable(boolean enable) {
    }

    public void setSpecialLightMode(boolean special) {
    }

    public void setOnOrderTravel(boolean onOrderTravel) {
    }

    public void setUseOperationAutoBack(boolean on) {
    }

    public void setGuidelineDest(LatLng destination) {
    }

    public void setSafeNotifyJsonData(String jsonData) {
    }

    public void setMp3PkgDirName(String dirName) {
    }

    public void setAccidentDialogState(long eventId, boolean state) {
    }

    public void setTrafficDialogState(long eventId, boolean state) {
    }

    public void notifyTrafficDialogShow(long duration, boolean bizDialog) {
    }

    public void setMapAreaShrink(boolean showWindow, float heightShrinkPercent) {
    }

    public void setMapBounds(List<DidiMap.ViewBounds> viewBounds, int left, int centerY, int right, int bottom) {
    }

    public void zoomToLeftRoute(List<PolylineOptions> polylines, List<LatLng> points, int topPadding) {
    }

    public void zoomToLeftRoute(List<PolylineOptions> polylines, List<LatLng> points, int topPadding,
                                List<DidiMap.ViewBounds> viewBounds, int top, int bottom, int left, int right) {
    }

    public void zoomToOverview(List<MapElement> elements, int topLeftBottomPadding, int topLeftRightPadding,
                               int rightBottomTopPadding, int rightBottomLeftPadding) {
    }

    /**
     * Starts guidance on the given route, else on the planned one: the engine follows it from its
     * start, its whole length and time left.
     */
    public void startNavigation(NaviRouteParam routeParam) {
        navigationStarted = true;
        NaviRoute route = routeParam != null && routeParam.route != null ? routeParam.route : plannedRoute;
        if (route instanceof RouteResult && ((RouteResult) route).routeInfo != null) {
            Route engineRoute = ((RouteResult) route).routeInfo;
            engineRoute.segmentIndex = 0;
            naviRoute = route;
            remainDistance = engineRoute.windowDistance;
            remainTime = engineRoute.windowMinutes * 60;
            engine.startNavigation(engineRoute);
        }
    }

    public void setNaviListener(NaviListener listener) {
        this.naviListener = listener;
    }

    public void setNavTtsListener(NaviTtsCallback callback) {
        this.ttsCallback = callback;
    }

    public void setOffRouteSearchListener(OffRouteSearchListener listener) {
        this.offRouteSearchListener = listener;
    }

    public void setCalculateRouteCallback(CalculateRouteCallback callback) {
        this.calculateRouteCallback = callback;
    }

    public void setSpeedListener(SpeedListener listener) {
        this.speedListener = listener;
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    public void setOrderPoints(List<DriverRouteParamReq.OrderPoint> points) {
        this.orderPoints = points != null ? points : new ArrayList<DriverRouteParamReq.OrderPoint>();
    }

    public void setPassengerTraceId(String traceId) {
        this.passengerTraceId = traceId;
    }

    public void setVoicePlayMode(int mode) {
        this.voicePlayMode = mode;
    }

    public void naviMissionDialogShow(long mapLineId) {
        this.missionDialogLineId = mapLineId;
    }

    public void naviMissionDialogDismiss() {
        this.missionDialogLineId = -1;
    }

    /** The adapter plans its routes itself. */
    public RoutePlanner getPlanner() {
        return this;
    }

    /** The engine holds no other route, so none has a time or distance. */
    public EtaEdaInfo getMultiRouteEtaEdaInfo(String mapLineId) {
        return null;
    }

    /** The engine computes no remaining traffic: an empty record of the route. */
    public RemainTrafficInfo getRemainTrafficInfo(long time) {
        return new RemainTrafficInfo();
    }

    public TrafficInfoHolder.TrafficInfo getTrafficInfo() {
        return trafficInfoHolder.getTrafficInfo();
    }

    /** A new destination is searched like any route; with no engine the search answers no route. */
    public void requestChangeDestination(NaviPoi naviPoi, ChangeDestinationOption option) {
        setEndNaviPoi(naviPoi);
    }

    /** A search planned by the wrapper's route request; its start and answer go to the callback. */
    public void searchNavigationRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                                      SearchNavigationRouteScene scene, final SearchRouteCallback callback) {
        if (callback == null) {
            return;
        }
        searchRoute(start, end, wayPoints, scene, new RouteSearchListener() {
            @Override
            public void onSearchStart() {
                callback.onSearchStart();
            }

            @Override
            public void onSearchResult(SearchRouteResultWrapper result) {
                callback.onSearchResult(result);
            }

            @Override
            public void onSearchEnd() {
            }
        });
    }

    public void refreshRoute(int scene, RouteOption option) {
    }

    private boolean searchingRoute;
    private Object currentSearch;
    private DriverRouteInfo routeInfo;

    /**
     * The wrapper's first route request plans the route from start through the way points to end (its
     * answers, one each try, go to the listener on the main thread, each followed by the search's end);
     * without both ends' places there is nothing to plan: no route; a way point without one is passed by.
     */
    public void searchRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                            SearchNavigationRouteScene scene, final RouteSearchListener listener) {
        lastSearchWayPoints = wayPoints;
        lastSearchEnd = end;
        if (start == null || end == null || start.point == null || end.point == null || listener == null) {
            answerNoRoute(listener);
            return;
        }
        com.didi.hawiinav.v2.request.params.RouteRequestParams params = new com.didi.hawiinav.v2.request.params.RouteRequestParams();
        com.didi.hawiinav.v2.request.params.NaviParams naviParams = new com.didi.hawiinav.v2.request.params.NaviParams();
        if (requestParam != null) {
            params.bizType = requestParam.getBizType();
            params.plateNumber = requestParam.getPlateNumber();
            params.dispatchId = requestParam.getDispatchId();
            params.dispatchType = requestParam.getDispatchType();
            naviParams.tripId = requestParam.getOrderId();
        }
        naviParams.startPoint = start;
        naviParams.endPoint = end;
        naviParams.passPoints = new ArrayList<>();
        if (wayPoints != null) {
            for (DriverRouteParamReq.WayPoint wayPoint : wayPoints) {
                NaviPoi poi = new NaviPoi();
                poi.point = wayPoint.point != null ? wayPoint.point : wayPoint.latLng;
                if (poi.point == null) {
                    continue;
                }
                poi.name = wayPoint.name;
                poi.address = wayPoint.address;
                poi.uid = wayPoint.poiId;
                naviParams.passPoints.add(poi);
            }
        }
        final Object search = new Object();
        currentSearch = search;
        searchingRoute = true;
        new com.didi.hawiinav.v2.request.FirstRouteRequester(params, naviParams,
                new com.didi.navi.outer.navigation.callback.SearchRouteCallback() {
                    @Override
                    public void onSearchStart() {
                        if (currentSearch == search) {
                            listener.onSearchStart();
                        }
                    }

                    /** The kit words a failed search by its code; the route's recommendation comes as the extra. */
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper result) {
                        if (currentSearch != search) {
                            return;
                        }
                        searchingRoute = false;
                        plannedRoute = result.getRoutes() != null && !result.getRoutes().isEmpty()
                                ? result.getRoutes().get(0) : null;
                        listener.onSearchResult(new SearchRouteResultWrapper.Builder()
                                .setRoutes(result.getRoutes() != null ? result.getRoutes() : new ArrayList<NaviRoute>())
                                .setErrorCode(result.getErrorCode())
                                .setErrMessage(String.valueOf(result.getErrorCode()))
                                .setRecommendInfo(result.getExtra())
                                .build());
                        listener.onSearchEnd();
                    }

                    @Override
                    public void onRetryExhausted() {
                    }
                }).start();
    }

    /** A search for the route driven in a time window (a task's): the engine's drives are not kept here, no route. */
    public void searchRouteByTime(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                                  long startTime, long endTime, String taskId,
                                  SearchNavigationRouteScene scene, RouteSearchListener listener) {
        answerNoRoute(listener);
    }

    /** The end of the last route searched by any adapter (as the engine was asked), null before one. */
    public static NaviPoi getLastSearchEnd() {
        return lastSearchEnd;
    }

    private static volatile NaviPoi lastSearchEnd;

    /** The way points of that search (null when it had none). */
    public static List<DriverRouteParamReq.WayPoint> getLastSearchWayPoints() {
        return lastSearchWayPoints;
    }

    private static volatile List<DriverRouteParamReq.WayPoint> lastSearchWayPoints;

    private void answerNoRoute(RouteSearchListener listener) {
        currentSearch = null;
        plannedRoute = null;
        if (listener == null) {
            return;
        }
        searchingRoute = true;
        listener.onSearchStart();
        if (searchingRoute) {
            searchingRoute = false;
            listener.onSearchResult(new SearchRouteResultWrapper.Builder()
                    .setRoutes(new ArrayList<NaviRoute>())
                    .setErrMessage("no route")
                    .build());
        }
        listener.onSearchEnd();
    }

    public boolean isSearchingRoute() {
        return searchingRoute;
    }

    /** Drops the search under way: its answer is not given. */
    public void cancelSearchRoute(boolean byUser, String reason) {
        searchingRoute = false;
        currentSearch = null;
    }

    /** The driver's route as the order gives it (its passengers' points), kept for the next search. */
    public void updateRouteInfo(DriverRouteInfo info) {
        this.routeInfo = info;
    }

    private byte[] trafficData;
    private int routeRequestMode;
    private int backgroundState;
    private int backupType;
    private boolean errorViewShown;
    private boolean fullNav;
    private int zoomLevel;

    /** Pushed traffic data for the route; the stand-in keeps the last. */
    public void setTrafficData(byte[] data) {
        this.trafficData = data;
    }

    public void setRouteRequestMode(int mode) {
        this.routeRequestMode = mode;
    }

    /** 0 in front, 1 behind with the screen on, 2 with the screen off. */
    public void setBackgroundState(int state) {
        this.backgroundState = state;
    }

    public void setBackupType(int type) {
        this.backupType = type;
    }

    public void setErrorViewShown(boolean shown) {
        this.errorViewShown = shown;
    }

    public void setFullNav(boolean fullNav) {
        this.fullNav = fullNav;
    }

    public void updateZoom(int level) {
        this.zoomLevel = level;
    }

    /** The stand-in never forces the app's own navigation. */
    public boolean isMandatoryLocalNav() {
        return false;
    }
}
