package com.didi.hawiinav.driver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.common.navigation.callback.navi.TrafficForPushListener;
import com.didi.common.navigation.callback.navi.TtsListener;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.hawiinav.controller.DriverController;
import com.didi.hawiinav.hundredthirtysixkfhbxuvo.PassengerController;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapCameraFactory;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.route.RouteMap;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.OnLocationChangedListener;
import com.didi.navi.outer.navigation.Route;
import com.didi.navi.outer.navigation.RouteInfoBase;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's navigation controller behind {@link DriverControllerV3}: the route, its search and the navigation
 * run go to the built driver controller, the car and the zooming on the map to the car display kept by the
 * passenger's controller (the one car display built), both on the same map view.
 */
final class DriverControllerImpl {
    /** The controller's version, as DriverControllerV3 names it. */
    private static final String VERSION = "3";

    private final DriverController driver;
    private final PassengerController display;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapView mapView;
    private NavigationCallbacks.NaviCallback naviCallback;
    private NavigationCallbacks.SearchOffRouteCallback searchOffRouteCallback;
    private NavigationCallbacks.SearchRouteCallback searchRouteCallback;
    private NavigationCallbacks.NavDynamicUpdateCallback navDynamicUpdateCallback;
    private com.didi.map.navigation.DriverController.AutoChooseRouteCallback autoChooseRouteCallback;
    private TtsListener ttsListener;
    private TrafficForPushListener trafficForPushListener;
    private OnLocationChangedListener locationChangedListener;
    private RouteDownloader routeDownloader;
    private OrderInfo order;
    private String driverPhoneNumber;
    private List<LatLng> wayPoints = new ArrayList<>();
    private long naviDestinationId;
    private int retryCount;
    private int researchFailCount;
    private int passPointNavMode;
    private boolean simulating;
    private boolean keDaXunFei;
    private boolean crossingEnlargePictureEnabled;
    private boolean electriEyesPictureEnabled;
    private boolean autoSwitch;
    private boolean showConfirmSwitchToast;
    private boolean asistCompassMode;
    private boolean autoChooseNaviRoute;
    private boolean offRouteEnabled = true;

    DriverControllerImpl(Context context) {
        driver = new DriverController(context);
        display = new PassengerController(context);
    }

    void setNaviCallback(NavigationCallbacks.NaviCallback callback) {
        naviCallback = callback;
    }

    void setMapView(MapView view) {
        mapView = view;
        // The driver's touch handling (following the car again after a touch) is the one the map view keeps.
        display.setMapView(view);
        driver.setMapView(view);
    }

    void setVehicle(String vehicle) {
        driver.setTravelMode(vehicle);
    }

    void setTtsListener(TtsListener listener) {
        ttsListener = listener;
    }

    void arriveDestination() {
        driver.stopNavi();
    }

    boolean calculateRoute() {
        researchFailCount = 0;
        return driver.requestRoute();
    }

    boolean calculateRoute(int option) {
        researchFailCount = 0;
        return driver.requestRoute(option);
    }

    /** A navigation run on the route without the car's fixes. */
    void simulateNavi() {
        simulating = true;
        driver.startNavi();
    }

    void stopSimulateNavi() {
        if (simulating) {
            simulating = false;
            driver.stopNavi();
        }
    }

    void startNavi() {
        driver.startNavi();
    }

    void stopNavi() {
        simulating = false;
        driver.stopNavi();
    }

    /** The route's traffic, for the route followed. */
    void setTrafficData(TrafficPayload trafficData) {
        if (trafficData != null && trafficData.bytes != null) {
            driver.feedTrafficData(trafficData.bytes, getCurrentRouteId());
        }
    }

    void setRouteDownloader(RouteDownloader downloader) {
        routeDownloader = downloader;
    }

    void setDriverPhoneNumber(String phoneNumber) {
        driverPhoneNumber = phoneNumber;
        display.setDriverPhoneNumber(phoneNumber);
    }

    void setOrder(OrderInfo order) {
        this.order = order;
        display.setOrder(order);
    }

    void setRoute(Route route, boolean persistent) {
        if (route instanceof RouteInfoBase) {
            driver.setNaviRoute((RouteInfoBase) route, persistent);
        }
    }

    /** The route followed's id as a number (0 none or not the route service's). */
    long getCurrentRouteId() {
        RouteInfoBase route = driver.getCurrentRoute();
        try {
            return route != null && route.getRouteId() != null ? Long.parseLong(route.getRouteId()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    Route getCurrentRoute() {
        RouteInfoBase route = driver.getCurrentRoute();
        return route instanceof Route ? (Route) route : null;
    }

    /** Counts the destinations set: each new destination gets the next id. */
    long getNaviDestinationId() {
        return naviDestinationId;
    }

    /** A route asked again failed: asked once more while the retries set allow it. */
    boolean notifyResearchRouteFail() {
        if (researchFailCount >= retryCount) {
            return false;
        }
        researchFailCount++;
        return driver.requestRoute();
    }

    String getVersion() {
        return VERSION;
    }

    long getRemainTime() {
        return driver.getRemainTime();
    }

    void setKeDaXunFei(boolean enabled) {
        keDaXunFei = enabled;
    }

    void setOnLocationChangedListener(OnLocationChangedListener listener) {
        locationChangedListener = listener;
    }

    void setCrossingEnlargePictureEnable(boolean enabled) {
        crossingEnlargePictureEnabled = enabled;
    }

    void setElectriEyesPictureEnable(boolean enable) {
        electriEyesPictureEnabled = enable;
    }

    void onStatusUpdate(String provider, int status, String containString) {
        driver.onStatusUpdate(provider, status, containString);
    }

    void setAutoSwitch(boolean enable, boolean showConfirmSwitchToast) {
        autoSwitch = enable;
        this.showConfirmSwitchToast = showConfirmSwitchToast;
    }

    /** A fix: the navigation follows it and the listener set hears it. */
    void onLocationChanged(NavLocation location, int entranceType, String provider) {
        driver.onLocationChanged(location, entranceType, provider);
        OnLocationChangedListener listener = locationChangedListener;
        if (listener != null) {
            listener.onLocationChanged(location, entranceType, provider);
        }
    }

    void clearRoute() {
        driver.clearCurrentRoute();
        display.clearRoute();
    }

    void setBusUserPoints(List<LatLng> points) {
        driver.setRoutePoints(points);
    }

    boolean hasOverlay() {
        return driver.hasOverlay();
    }

    void createOverlay() {
        driver.createOverlay();
    }

    void removeLineFromMap() {
        driver.clearOverlayRoute();
    }

    boolean getCompassMode() {
        return display.getCompassMode();
    }

    void setCompassMode(boolean enabled) {
        display.setCompassMode(enabled);
    }

    void setAsistCompassMode(boolean enabled) {
        asistCompassMode = enabled;
    }

    void updateOverlayView(MapView view) {
        setMapView(view);
    }

    void setCarAnimateDuration(int duration) {
        display.setCarAnimateDuration(duration);
    }

    boolean isMandatoryLocalNav() {
        return driver.isNaviMandatory();
    }

    boolean isNavigationLineNull() {
        return driver.getCurrentRoute() == null;
    }

    void setUseDefaultRes(boolean useDefault) {
        display.setUseDefaultRes(useDefault);
    }

    void setCarAnimateEnable(boolean enable) {
        display.setCarAnimateEnable(enable);
    }

    void setShowNaviBar(boolean show) {
        display.setShowNaviBar(show);
    }

    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        display.setCarMarkerBitmap(bitmapDescriptor);
    }

    void replaceCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        display.replaceCarMarkerBitmap(bitmapDescriptor);
    }

    void restoreCarMarkerBitmap() {
        display.restoreCarMarkerBitmap();
    }

    void addToMap(DidiMap map, boolean needFocusOn) {
        driver.bindMap(map, needFocusOn);
    }

    void setIsEraseLine(boolean isEraseLine) {
        display.setIsEraseLine(isEraseLine);
    }

    void setMarkerOvelayVisible(boolean visible) {
        display.setMarkerOverlayVisible(visible);
    }

    void setNaviBarHigh(int height, int focusY) {
        display.setNaviBarHigh(height, focusY);
    }

    void set3D(boolean enabled) {
        display.set3D(enabled);
    }

    /** The room kept around the route line on the map. */
    void setNavigationLineMargin(int top, int left, int right, int bottom) {
        driver.setOverlayPadding(left, top, right, bottom);
    }

    /** Shows the whole route followed. */
    void zoomToNaviRoute() {
        RouteInfoBase route = driver.getCurrentRoute();
        if (route instanceof NaviRoute) {
            display.zoomToLeftRoute(((NaviRoute) route).getRoutePoints());
        }
    }

    void zoomToLeftRoute(List<LatLng> points) {
        display.zoomToLeftRoute(points);
    }

    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements) {
        display.zoomToLeftRoute(points, elements);
    }

    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements, int distance) {
        display.zoomToLeftRoute(points, elements);
    }

    void moveToCarPosition(List<LatLng> points) {
        display.moveToCarPosition(points);
    }

    void removeFromMap() {
        if (mapView != null) {
            driver.detachOverlay(mapView);
        }
        display.removeFromMap();
    }

    int getNaviBarHight() {
        return display.getNaviBarHeight();
    }

    void setNavigationLineWidth(int width) {
        display.setNavigationLineWidth(width);
    }

    LatLng getCarPosition() {
        return display.getCarPosition();
    }

    Marker getCarMarker() {
        return display.getCarMarker();
    }

    /** The car shown at a place before any navigation, the map at the zoom given around it. */
    void showDefaultPosition(DidiMap map, LatLng destPoint, float zoomLevel) {
        Marker car = display.getCarMarker();
        display.showDefaultPosition(map, destPoint, car != null ? car.getRotation() : 0f);
        if (map != null && destPoint != null) {
            map.moveCamera(MapCameraFactory.newLatLngZoom(destPoint, zoomLevel));
        }
    }

    void updateDefaultPosition(LatLng destPoint, float zoomLevel) {
        Marker car = display.getCarMarker();
        display.updateDefaultPosition(destPoint, car != null ? car.getRotation() : 0f);
        DidiMap map = mapView != null ? mapView.getMap() : null;
        if (map != null && destPoint != null) {
            map.moveCamera(MapCameraFactory.newLatLngZoom(destPoint, zoomLevel));
        }
    }

    boolean isOutScreen(LatLng point) {
        return display.isOutScreen(point);
    }

    boolean isBubbleOutScreen() {
        return display.isBubbleOutScreen();
    }

    void setCarMarkerZIndex(float zIndex) {
        Marker car = display.getCarMarker();
        if (car != null) {
            car.setZIndex((int) zIndex);
        }
    }

    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints) {
        return display.getDeltaZoomLevelCurTarget(routePoints);
    }

    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements) {
        return display.getDeltaZoomLevelCurTarget(routePoints, elements);
    }

    /** The same, worked out on the map's thread and told to the callback there. */
    void getDeltaZoomLevelCurTargetAsyns(final List<LatLng> routePoints, final List<MapElement> elements, final int widthHeightRatio,
                                         final com.didi.map.navigation.DriverController.DeltaZoomLevelCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                float delta = getDeltaZoomLevelCurTarget(routePoints, elements, widthHeightRatio);
                if (callback != null) {
                    callback.onDeltaZoomLevel(delta);
                }
            }
        });
    }

    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements, int widthHeightRatio) {
        return display.getDeltaZoomLevelCurTarget(routePoints, elements);
    }

    void setStartPosition(NavLocation start) {
        driver.updateLastLocation(start);
    }

    void setDestinationPosition(LatLng destPoint) {
        if (destPoint != null) {
            naviDestinationId++;
        }
        driver.setDestination(destPoint);
    }

    void setRetryCount(int count) {
        retryCount = count;
        driver.setMaxRetryCount(count);
    }

    void setAutoChooseNaviRoute(boolean enable) {
        autoChooseNaviRoute = enable;
    }

    void setSearchOffRouteCallback(NavigationCallbacks.SearchOffRouteCallback callback) {
        searchOffRouteCallback = callback;
    }

    /** The route search's course, as the built controller's route listener hears it. */
    void setSearchRouteCallbck(final NavigationCallbacks.SearchRouteCallback callback) {
        searchRouteCallback = callback;
        driver.setRouteListener(callback == null ? null : new RouteMap.RouteListener() {
            @Override
            public void onRequestStart() {
                callback.onSearchRouteStart();
            }

            @Override
            public void onRoutes(ArrayList<NaviRoute> routes, String code) {
                if (routes == null || routes.isEmpty()) {
                    callback.onSearchRouteFail();
                    return;
                }
                SearchRouteResultWrapper.Builder result = new SearchRouteResultWrapper.Builder().setRoutes(routes);
                try {
                    result.setErrorCode(code);
                } catch (NumberFormatException e) {
                    result.setErrMessage(code);
                }
                callback.onSearchRouteResult(result.build());
            }
        });
    }

    void setAutoChooseRouteCallback(com.didi.map.navigation.DriverController.AutoChooseRouteCallback callback) {
        autoChooseRouteCallback = callback;
    }

    /** Whether leaving the route asks for a new one. */
    void setOffRouteEnable(boolean enable) {
        offRouteEnabled = enable;
        driver.setRefreshEnabled(enable);
    }

    /** Route searches may run again after a stop. */
    void resetCancelTaskFlag() {
        driver.unlockMap();
    }

    boolean isOffRouting() {
        return driver.isRouteLoading();
    }

    void stopCalcuteRouteTask() {
        driver.cancelRoute();
    }

    void setWayPoints(List<LatLng> points) {
        wayPoints = points != null ? new ArrayList<>(points) : new ArrayList<LatLng>();
        driver.setViaPoints(points);
    }

    void setServiceErrorCode(int errorCode) {
        driver.setErrorCode(errorCode);
    }

    /** Counts the next way point as passed: the route is asked again through the ones left (false when none). */
    boolean forcePassNext() {
        if (wayPoints.isEmpty()) {
            return false;
        }
        wayPoints.remove(0);
        driver.setViaPoints(new ArrayList<>(wayPoints));
        return driver.requestRoute();
    }

    int getRecentlyPassedIndex() {
        return driver.getRouteIndex();
    }

    int getRemainingTime(int index) {
        return driver.getStepDuration(index);
    }

    int getRemainingDistance(int index) {
        return driver.getStepDistance(index);
    }

    boolean setPassPointNavMode(int navMode) {
        passPointNavMode = navMode;
        return true;
    }

    /** Route data given by hand: parsed and followed like a route service's answer. */
    void setTestData(byte[] bytes) {
        driver.onRouteBytes(bytes);
    }

    void setTrafficForPushListener(TrafficForPushListener listener) {
        trafficForPushListener = listener;
    }

    void setTrafficDataForPush(byte[] bytes) {
        driver.onPushTraffic(bytes);
    }

    void startNavDynamicUpdate(NavigationCallbacks.NavDynamicUpdateCallback callback) {
        navDynamicUpdateCallback = callback;
        driver.startPolling();
    }

    void stopNavDynamicUpdate() {
        driver.stopPolling();
        navDynamicUpdateCallback = null;
    }

    void setDrawPolyline(boolean draw) {
        driver.setOverlayDraw(draw);
    }
}
