package com.didi.map.navigation;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.hundredthirtysixseqtrsa.RouteData;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.LocationMarker;
import com.didi.map.outer.model.StrokeWidthInfo;
import com.didi.navi.outer.NaviCallback;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

/**
 * The passenger's navigation controller: the driver's route it follows and shows on the passenger's
 * map (its route overlay, camera and car), the locations it is given and the events it tells.
 */
public interface IPassengerController {
    void setTrafficData(byte[] trafficEnlargedData);

    void setMapView(MapView mapView);

    void setRouteInfoListener(com.didi.navi.outer.navigation.RouteInfoListener routeLister);

    void finishNavigation();

    void calculateRoute();

    void startNavigation();

    void startSingleRoute();

    void startMultiRouteNavigation();

    void stopNavigation();

    NaviRoute buildRoute(RouteData routeData);

    void setRouteJson(com.didi.navi.outer.json.RouteJsonData json);

    void setRouteEnabled(boolean routeEnabled);

    void setRouteId(String routeId);

    void setNavigationCallback(com.didi.navi.outer.navigation.NavigationCallback listener);

    void setRoute(NaviRoute routeResult, boolean isTrafficEnlarge);

    long getNaviId();

    void onStatusUpdate(String name, int errno, String errmsg);

    void onLocationChanged(NaviLocation location, int src, String provider);

    void onLocationChanged(LatLng position, int index, int offset, float speed);

    void updateLocation(NaviLocation location);

    List<DoublePoint> getRoutePoints();

    void showRouteByName(String routeName, int isRealRoute);

    void resetNavigation();

    boolean hasOverlay();

    void clearRouteLayer();

    void reload();

    void clearOverlay();

    boolean isSectionEnabled();

    void setOverlayEnabled(boolean enable);

    void removeFromMap(MapView mapView);

    void setRoutePosition(int pos);

    boolean isBestViewEnabled();

    void setShadowVisible(boolean showShadow);

    void setRouteVisible(boolean visible);

    void setMarkerVisible(boolean visible);

    void addBounds(LatLngBounds bounds);

    void removeBounds(LatLngBounds bounds);

    void zoomToRoute();

    void addToMap(DidiMap map, boolean showLog);

    boolean containsSegment(String segmentId);

    void setHorizontalMode(DidiMap map, boolean horizontal);

    void showTrafficLights(boolean isShow);

    void showCameras(boolean isShow);

    void setPassedIndex(int indexEnd, int indexMax);

    void setUpdateEnabled(boolean isUpdate);

    void setRouteBounds(int left, int top, int right, int bottom);

    void resetView();

    void zoomToPoints(List<LatLng> latLngList);

    void zoomToPoints(List<LatLng> latLngList, List<StrokeWidthInfo> strokeWidthList);

    void moveToPoints(List<LatLng> latLngList);

    void destroyOverlay();

    int getRouteCount();

    void selectRoute(int index);

    void setArrowVisible(boolean isShow);

    void setRouteType(int type);

    void setLabelVisible(boolean isShow);

    LatLng getCurrentLocation();

    LocationMarker getLocationMarker();

    void moveCamera(DidiMap map, LatLng position, float radius);

    void updateCarPosition(LatLng position, float romuAngle, int status);

    void updateCarPosition(LatLng position, float romuAngle);

    boolean isOnRoute(LatLng point);

    boolean isRouteShown();

    float calculateZoom(List<LatLng> latLngList, List<StrokeWidthInfo> strokeWidthList);

    float calculateZoom(List<LatLng> latLngList);

    boolean isRouteLoaded();

    void setRoutes(NaviRoute routeResult, List<NaviRoute> enlargedRoutes);

    void setLayerIds(List<String> layerIds);

    void loadRoute(String appName);

    void setRouteEventListener(DidiMap.RouteEventListener listener);

    void setNaviCallback(NaviCallback listener);
}
