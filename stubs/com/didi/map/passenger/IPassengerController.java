package com.didi.map.passenger;

import com.didi.common.navigation.callback.driver.RouteAttachCallback;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.hundredthirtysixseqtrsa.RouteData;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.context.NavContext;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

/**
 * Stand-in for the map kit's passenger navigation controller contract (the version its V3 wrapper implements):
 * the map view and overlay, the route and multi routes, traffic and events, the order, the car's marker and
 * place, the navigation line, zooming to the route, the navigation's run and the locations fed to it.
 */
public interface IPassengerController {
    void setMapView(MapView mapView);

    void changeNaviDestinationId();

    void arriveDestination();

    void simulateNavi();

    void stopSimulateNavi();

    void startNavi();

    void stopNavi();

    NaviRoute parseRouteData(RouteData data);

    void setTrafficData(TrafficPayload data);

    void setTrafficConvertEnable(boolean b);

    void setDriverPhoneNumber(String phoneNumber);

    void setOrder(OrderInfo naviInfo);

    void setRoute(NaviRoute route, boolean needAnalytics);

    long getCurrentRouteId();

    void onStatusUpdate(String tag, int event, String status);

    void onLocationChanged(GpsLocation location, int matchType, String routeId);

    void onLocationChanged(LatLng passedPosition, int distanceToDestination, int passedLightNum, float lightTrafficStatus);

    void setGps4EraseLine(GpsLocation gpsLocation);

    List<DoublePoint> getCarPosAndTruePolineClearPos();

    void clearRoute();

    boolean hasOverlay();

    void createOverlay();

    void onResume();

    void removeLineFromMap();

    boolean getCompassMode();

    void setCompassMode(boolean show);

    void updateOverlayView(MapView mapView);

    void setCarAnimateDuration(int time);

    boolean isNavigationLineNull();

    void setUseDefaultRes(boolean b);

    void setCarAnimateEnable(boolean enable);

    void setShowNaviBar(boolean show);

    void setCarMarkerBitmap(BitmapDescriptor bit);

    void replaceCarMarkerBitmap(BitmapDescriptor bit);

    void restoreCarMarkerBitmap();

    void addToMap(DidiMap didiMap, boolean isShowRouteLine);

    boolean restoreHideRoute(String routeId);

    void showMapLight(DidiMap didiMap, boolean isShowRouteLine);

    void setIsEraseLine(boolean isEraseLine);

    void setMarkerOverlayVisible(boolean isShowMarker);

    void setNavigationLineVisible(boolean isShowLine);

    void setNaviBarHigh(int left, int right);

    void set3D(boolean is3D);

    void setNavigationLineMargin(int top, int bottom, int left, int right);

    void zoomToNaviRoute();

    void zoomToLeftRoute(List<LatLng> jointPoints);

    void zoomToLeftRoute(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint);

    void moveToCarPosition(List<LatLng> processedPoints);

    void removeFromMap();

    int getNaviBarHeight();

    void setNavigationLineWidth(int width);

    void setNavigationLineColor(int navigationLineColor);

    void showNavigationLineArrow(boolean isShow);

    LatLng getCarPosition();

    Marker getCarMarker();

    void showDefaultPosition(DidiMap map, LatLng latLng1, float h);

    void updateDefaultPosition(LatLng latLng1, float h, int type);

    void updateDefaultPosition(LatLng latLng1, float h);

    boolean isOutScreen(LatLng latLngOfCar);

    boolean isBubbleOutScreen();

    float getDeltaZoomLevelCurTarget(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint);

    float getDeltaZoomLevelCurTarget(List<LatLng> jointPoints);

    boolean isNavigation();

    void setRouteAttachCallback(RouteAttachCallback routeAttachCallback);

    void setMultiRoute(NaviRoute currentRoute, List<NaviRoute> multiRoutes);

    void clearMultiRoute(List<String> list);

    void chooseMultiRoute(String id);

    void setMultiRouteClickListener(DidiMap.OnMultiRouteClickListener onMultiRouteClickListener);

    void setNavContext(NavContext navContext);

    void setTrafficEventData(byte[] bytes);

    void setRouteTexture(String id, int type);
}
