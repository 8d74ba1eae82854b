package com.didi.map.navigation;

import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.OnLocationChangedListener;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.navi.outer.navigation.Route;
import com.didi.common.navigation.callback.navi.TrafficForPushListener;
import com.didi.common.navigation.callback.navi.TtsListener;

import java.util.List;

/**
 * The driver's navigation controller as the driver kit hands it out: the route it asks for and follows (order,
 * destination, way points, traffic), the car and route line it shows on the map and the callbacks it tells.
 */
public interface DriverController {
    /** Hears the zoom change, worked out off the caller's thread, that shows the points asked about. */
    interface DeltaZoomLevelCallback {
        void onDeltaZoomLevel(float deltaZoomLevel);
    }

    /** Hears the route the navigation chose by itself among those found. */
    interface AutoChooseRouteCallback {
    }

    void setNaviCallback(NavigationCallbacks.NaviCallback callback);
    void setMapView(MapView mapView);
    void setVehicle(String vehicle);
    void setTtsListener(TtsListener listener);
    void arriveDestination();
    boolean calculateRoute();
    boolean calculateRoute(int option);
    void simulateNavi();
    void stopSimulateNavi();
    void startNavi();
    void stopNavi();
    void setTrafficData(TrafficPayload trafficData);
    void setRouteDownloader(RouteDownloader routeDownloader);
    void setDriverPhoneNumber(String phoneNumber);
    void setOrder(OrderInfo order);
    void setRoute(Route route, boolean persistent);
    long getCurrentRouteId();
    Route getCurrentRoute();
    long getNaviDestinationId();
    boolean notifyResearchRouteFail();
    String getVersion();
    long getRemainTime();
    void setKeDaXunFei(boolean enabled);
    void setOnLocationChangedListener(OnLocationChangedListener listener);
    void setCrossingEnlargePictureEnable(boolean enabled);
    void setElectriEyesPictureEnable(boolean enable);
    void onStatusUpdate(String provider, int status, String containString);
    void setAutoSwitch(boolean enable, boolean showConfirmSwitchToast);
    void onLocationChanged(NavLocation location, int entranceType, String provider);
    void clearRoute();
    void setBusUserPoints(List<LatLng> points);
    boolean hasOverlay();
    void createOverlay();
    void removeLineFromMap();
    boolean getCompassMode();
    void setCompassMode(boolean enabled);
    void setAsistCompassMode(boolean enabled);
    void updateOverlayView(MapView mapView);
    void setCarAnimateDuration(int duration);
    boolean isMandatoryLocalNav();
    boolean isNavigationLineNull();
    void setUseDefaultRes(boolean useDefault);
    void setCarAnimateEnable(boolean enable);
    void setShowNaviBar(boolean show);
    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);
    void replaceCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);
    void restoreCarMarkerBitmap();
    void addToMap(DidiMap map, boolean needFocusOn);
    void setIsEraseLine(boolean isEraseLine);
    void setMarkerOvelayVisible(boolean visible);
    void setNaviBarHigh(int height, int focusY);
    void set3D(boolean enabled);
    void setNavigationLineMargin(int top, int left, int right, int bottom);
    void zoomToNaviRoute();
    void zoomToLeftRoute(List<LatLng> points);
    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements);
    void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements, int distance);
    void moveToCarPosition(List<LatLng> points);
    void removeFromMap();
    int getNaviBarHight();
    void setNavigationLineWidth(int width);
    LatLng getCarPosition();
    Marker getCarMarker();
    void showDefaultPosition(DidiMap map, LatLng destPoint, float zoomLevel);
    void updateDefaultPosition(LatLng destPoint, float zoomLevel);
    boolean isOutScreen(LatLng point);
    boolean isBubbleOutScreen();
    void setCarMarkerZIndex(float zIndex);
    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints);
    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements);
    void getDeltaZoomLevelCurTargetAsyns(List<LatLng> routePoints, List<MapElement> elements, int widthHeightRatio, DeltaZoomLevelCallback callback);
    float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements, int widthHeightRatio);
    void setStartPosition(NavLocation start);
    void setDestinationPosition(LatLng destPoint);
    void setRetryCount(int count);
    void setAutoChooseNaviRoute(boolean enable);
    void setSearchOffRouteCallback(NavigationCallbacks.SearchOffRouteCallback callback);
    void setSearchRouteCallbck(NavigationCallbacks.SearchRouteCallback callback);
    void setAutoChooseRouteCallback(DriverController.AutoChooseRouteCallback callback);
    void setOffRouteEnable(boolean enable);
    void resetCancelTaskFlag();
    boolean isOffRouting();
    void stopCalcuteRouteTask();
    void setWayPoints(List<LatLng> points);
    void setServiceErrorCode(int errorCode);
    boolean forcePassNext();
    int getRecentlyPassedIndex();
    int getRemainingTime(int index);
    int getRemainingDistance(int index);
    boolean setPassPointNavMode(int navMode);
    void setTestData(byte[] bytes);
    void setTrafficForPushListener(TrafficForPushListener listener);
    void setTrafficDataForPush(byte[] bytes);
    void startNavDynamicUpdate(NavigationCallbacks.NavDynamicUpdateCallback callback);
    void stopNavDynamicUpdate();
    void setDrawPolyline(boolean draw);
    void setMultipleRoutes(boolean multiple);
}
