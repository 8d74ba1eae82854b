/*
 * Declares a navigation-map control contract that extends BaseNavigation. It has setters for
 * navigation parameters, config, listeners and callbacks, plus operations for map display, camera,
 * route overlays, markers and update cycles. Callers pass data in through setters such as
 * setNaviInfo, setRouteData or setRoutePoints. Results come back through the nested
 * RouteResultCallback and ZoomCallback interfaces. The interface itself fixes no call order, so
 * any sequence that must be followed is set by the implementations.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.OverlayGroup;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationListener;
import com.didi.navi.outer.navigation.NavigationParam;
import com.didi.navi.outer.navigation.RouteStyle;

import java.util.List;

public interface NaviMapController extends com.didi.navi.outer.BaseNavigation {

    void setNaviCallback(com.didi.navi.outer.navigation.NavigationCallback callback);
    void setNaviInfo(NavigationParam navigationData);
    void setNaviConfig(NavigationConfig navigationConfig);
    void setNaviListener(NavigationListener navigationListener);

    void setTrafficShown(boolean showTraffic);

    void setAutoUpdate(boolean autoUpdate);
    boolean isTrafficEnabled();
    void setUpdatesEnabled(boolean updatesEnabled);
    void unlockMap();
    void releaseRenderThread();

    void setScrollEnabled(boolean scrollEnabled);
    /**
     * Takes a second force flag beside the enable state, unlike
     * RouteMapController.setGestureEnabled, which takes only one flag.
     */
    void setGestureEnabled(boolean gestureEnabled, boolean force);
    void stopUpdates();
    void stopAnimTimer();
    void stopNavigation();
    boolean isPaused();
    void setPaused(boolean paused);
    void setCompassEnabled(boolean compassEnabled);

    void recycle();

    boolean isRouteLoaded();
    boolean isAnimating();
    void stopLocationUpdates();

    void setOverlayCallback(com.didi.map.navi.listener.OverlayCallback overlayCallback);
    void setRouteEventListener(com.didi.map.navi.listener.RouteEventListener routeEventListener);
    boolean isRouteShown();
    NaviRoute getRouteOverlay();
    void setRouteListener(com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck.RouteListener listener);
    void setOverlayVisible(boolean visible);
    void resetView();
    void setRotateEnabled(boolean enable);
    void setMapType(int mapType);
    void setCompassToTopEnabled(boolean enable);
    void resetMapPadding();
    void setTrafficEnabled(boolean enable);
    boolean isCompassEnabled();
    void setFpsControl(int control);
    void setCenter(LatLng center);
    void setZoom(float zoomFactor);
    void clearRoute();
    void setOverlayListener(com.didi.map.navi.listener.OverlayListener overlayListener);
    void startLocationUpdates();
    void setPoints(List<LatLng> points);
    /**
     * Takes the same CameraParams type as setMapStatus.
     */
    void setCameraParams(com.didi.map.outer.model.CameraParams cameraParams);
    /**
     * Returns a float for the given points and markers with an int padding; measureRoute takes the
     * same inputs without the padding.
     */
    float measureRouteWithPadding(List<LatLng> points, List<MapElement> markers, int padding);
    void setOverviewMode(boolean overviewMode);
    int getZoomLevel();
    void setTiltEnabled(boolean enabled);
    float computeRouteLength(List<LatLng> points);
    /**
     * Registers a RouteResultCallback, whose onResult receives a success flag together with the
     * NaviRoute.
     */
    void addCallback(RouteResultCallback cb);
    /**
     * Only the top and bottom edges are set here; setPadding sets all four.
     */
    void setMargin(int top, int bottom);
    long getElapsedTime();
    void setLocked(boolean locked);
    String getTag();
    boolean isLayerVisible();
    /**
     * Arguments run left, top, right, bottom, while RouteMapController.setPadding takes top, left,
     * bottom, right, so values moved between the two interfaces must be reordered.
     */
    void setPadding(int left, int top, int right, int bottom);
    void setStyle(String style);
    boolean isMapReady();
    void removeAllMarkers();
    void clear();
    void setRouteTag(String tag);
    int getStepAt(int index);
    /**
     * Marked deprecated, so new callers should not build on it.
     */
    @Deprecated
    void setNightModeLegacy(boolean nightMode);
    /**
     * setMapView and bindMapView both take a MapView, while bindMap takes a DidiMap and a
     * visibility flag.
     */
    void setMapView(MapView mapView);
    void setStyleData(byte[] data);
    void startUpdates();
    int getLayerCount();
    void setRouteData(byte[] data);
    void setMapStatus(com.didi.map.outer.model.CameraParams status);
    /**
     * Looks up by an int id, whereas getStepAt takes a positional index.
     */
    int getRouteIndex(int id);
    boolean isLayerEnabled(int layer);
    void bindMapView(MapView mapView);
    void setRouteOptions(com.didi.navi.outer.json.RouteOptions routeOptions);
    long getUpdateInterval();
    void bindMap(DidiMap map, boolean visible);
    void setRoutePoints(List<LatLng> points);
    boolean isNearRoute(LatLng latLng);
    boolean isNightMode();
    float measureRoute(List<LatLng> points, List<MapElement> markers);
    void setRouteStyle(RouteStyle routeStyle);
    void showRouteWithPadding(List<LatLng> points, List<MapElement> markers, int padding);
    /**
     * Takes the DidiMap explicitly, unlike animateTo, which takes only the target position and
     * zoom.
     */
    void moveCamera(DidiMap map, LatLng latLng, float zoom);
    OverlayGroup getOverlayManager();
    boolean hasRouteAt(int id);
    void setLayerIndex(int index);
    void setBounds(List<LatLng> points);
    void setRouteWidth(int width);
    void addRoutePoints(List<LatLng> points);
    void animateTo(LatLng latLng, float zoom);
    /**
     * Takes a NaviRoute handle, such as the one from getRouteOverlay or passed to
     * RouteResultCallback.
     */
    void setRouteVisible(NaviRoute route, boolean visible);
    void showRoute(List<LatLng> points, List<MapElement> markers);
    LatLng getCenter();
    void setAnimationEnabled(boolean enable);
    long getStartTime();
    void setRouteResult(com.didi.navi.outer.json.RouteResult routeResult);
    /**
     * Same inputs as showRouteWithPadding, plus a ZoomCallback that receives a float zoom value.
     */
    void showRouteWithZoomCallback(List<LatLng> points, List<MapElement> markers, int padding, ZoomCallback callback);

    /**
     * Callback passed to addCallback; success and the route arrive together in one call.
     */
    interface RouteResultCallback {
        void onResult(boolean success, NaviRoute route);
    }

    /**
     * Callback used by showRouteWithZoomCallback; its zoom is a float, the same type setZoom and
     * animateTo take.
     */
    interface ZoomCallback {
        void onZoom(float zoom);
    }
}
