/*
 * Declares a route-centred map-control contract over BaseNavigation. addRoute takes a RouteData
 * and returns a NaviRoute handle. Other members cover location display, markers, refresh and
 * update cycles, camera moves, padding and lifecycle. Many member names match NaviMapController,
 * but several signatures differ, so the two interfaces are not interchangeable.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.OverlayGroup;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationParam;

import java.util.List;

public interface RouteMapController extends com.didi.navi.outer.BaseNavigation {

    void reset();
    void setMyLocationEnabled(boolean enabled);
    boolean isMyLocationEnabled();

    void clearRouteLayer();
    void setMapType(int mapType);
    void setTrafficEnabled(boolean trafficEnabled);

    /**
     * Accepts the whole RouteData bundle and returns the handle that setRouteVisible and
     * setRouteWithAlternatives take.
     */
    NaviRoute addRoute(RouteData routeData);

    boolean isRouteLoaded();
    /**
     * Looks routes up by a String guid, unlike NaviMapController, whose hasRouteAt takes an int.
     */
    boolean hasRoute(String guid);

    LatLng getCurrentLocation();

    List<DoublePoint> getPixelPoints();
    OverlayGroup getMarkerManager();

    void setNaviInfo(NavigationParam navigationParam);
    void setNaviCallback(com.didi.navi.outer.navigation.NavigationCallback callback);
    /**
     * Takes com.didi.navi.outer.NaviListener, a different type from the NavigationListener that
     * NaviMapController.setNaviListener takes.
     */
    void setNaviListener(com.didi.navi.outer.NaviListener listener);
    void setNaviEventListener(com.didi.navi.outer.navigation.NavigationEventListener listener);
    void startUpdates();
    void stopUpdates();

    /**
     * Works with startRefresh and stopRefresh, which are separate from the startUpdates and
     * stopUpdates pair.
     */
    void setRefreshEnabled(boolean enabled);
    void startRefresh();
    void stopRefresh();

    void setRouteOptions(com.didi.navi.outer.json.RouteOptions routeOptions);

    void setRouteVisible(NaviRoute route, boolean visible);
    void setRoutePoints(List<LatLng> points);

    void refresh();

    boolean isHidden();

    void clearMarkers();
    boolean isSectionEnabled();

    void setMapStatus(com.didi.map.outer.model.CameraParams cameraParams);

    void setLayerIds(List<String> layerIds);

    int getRouteCount();

    void setDebugEnabled(boolean debugEnabled);

    void setMapView(MapView mapView);

    void moveCamera(DidiMap didiMap, LatLng latlng, float zoom);

    /**
     * Takes a single flag, unlike NaviMapController's two-flag version.
     */
    void setGestureEnabled(boolean enabled);

    /**
     * Takes the primary route first, then the list of alternatives.
     */
    void setRouteWithAlternatives(NaviRoute route, List<NaviRoute> list);
    void setTimerEnabled(boolean timerEnabled);
    void setStyle(String style);

    void pause();
    boolean isNearRoute(LatLng latLng);
    void setRouteTag(String tag);
    void setStyleWithLevel(String style, int level);

    void setRouteWidth(int width);
    void setRouteData(byte[] data);

    boolean isLoading();
    void bindMapView(MapView mapView);
    void reload();

    long getDuration();
    void setMapLoadListener(DidiMap.MapLoadListener mapLoadListener);

    float measureRoute(List<LatLng> points, List<MapElement> markers);
    void setVisible(boolean visible);
    void setClickable(boolean clickable);
    void setMargin(int top, int bottom);
    float computeLength(List<LatLng> points);
    /**
     * Arguments run top, left, bottom, right, not the left, top, right, bottom order of
     * NaviMapController.setPadding.
     */
    void setPadding(int top, int left, int bottom, int right);

    void release();
    /**
     * The top and bottom padding come between the target position and the zoom.
     */
    void animateToWithPadding(LatLng latlng, int top, int bottom, float zoom);
    void clear();
    void setCameraPosition(com.didi.map.outer.model.CameraParams cameraParams);

    void setShown(boolean shown);

    /**
     * Same signature as bindMap: a DidiMap plus a boolean.
     */
    void attachMap(DidiMap didiMap, boolean enabled);
    void setMapLevel(int level);

    void recycle();

    void animateToWithDuration(LatLng latlng, float zoom, int duration);

    /**
     * Deprecated; animateToWithDuration takes the same position and zoom plus an int duration.
     */
    @Deprecated
    void animateTo(LatLng latlng, float zoom);

    void bindMap(DidiMap didiMap, boolean enabled);
    void addRoutePoints(List<LatLng> points);
    void showRoute(List<LatLng> points, List<MapElement> markers);
    void setOverviewEnabled(boolean enabled);
}
