/*
 * The passenger route overlay on the map engine: it draws nothing of its own; it keeps what it is given
 * (the routes, the car's place, the switches) and answers from that.
 */
package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.LocationMarker;
import com.didi.map.outer.model.StrokeWidthInfo;
import com.didi.navi.outer.NaviCallback;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;
import java.util.List;

public class NavigationEasyOverlay {
    private DidiMap map;
    private NaviRoute route;
    private final List<NaviRoute> routes = new ArrayList<>();
    private LatLng carPosition;
    private boolean routeVisible = true;
    private boolean routeEnabled = true;
    private boolean overlayEnabled = true;
    private boolean followMode = true;

    public void setNaviManager(PassengerNaviManager naviManager) {
    }

    public void addToMap(DidiMap map, boolean showLog) {
        this.map = map;
    }

    public void removeFromMap(MapView mapView) {
        map = null;
    }

    public void destroy() {
        map = null;
        clear();
    }

    public void clear() {
        route = null;
        routes.clear();
        carPosition = null;
    }

    public void reload() {
    }

    public void onNaviStarted() {
    }

    public void onNaviStopped() {
    }

    public void loadRoute(String appName) {
    }

    public void setRoutes(NaviRoute route, List<NaviRoute> enlargedRoutes) {
        this.route = route;
        routes.clear();
        routes.add(route);
        if (enlargedRoutes != null) {
            routes.addAll(enlargedRoutes);
        }
    }

    public int getRouteCount() {
        return routes.size();
    }

    public void selectRoute(int index) {
        if (index < routes.size()) {
            route = routes.get(index);
        }
    }

    public List<DoublePoint> getRoutePoints() {
        List<DoublePoint> points = new ArrayList<>();
        if (route instanceof RouteResult && ((RouteResult) route).routeInfo != null) {
            Route shown = ((RouteResult) route).routeInfo;
            for (LatLng point : shown.points) {
                points.add(new DoublePoint(point.longitude, point.latitude));
            }
        }
        return points;
    }

    public boolean isRouteShown() {
        return route != null && routeVisible && overlayEnabled;
    }

    public boolean isOnRoute(LatLng point) {
        return false;
    }

    public boolean containsSegment(String segmentId) {
        return false;
    }

    public void showRouteByName(String routeName, int isRealRoute) {
    }

    public void setRouteEnabled(boolean enabled) {
        routeEnabled = enabled;
    }

    public boolean isSectionEnabled() {
        return routeEnabled && followMode;
    }

    public void setOverlayEnabled(boolean enabled) {
        overlayEnabled = enabled;
    }

    public void setFollowMode(boolean follow) {
        followMode = follow;
    }

    public boolean isBestViewEnabled() {
        return followMode;
    }

    public void setRouteVisible(boolean visible) {
        routeVisible = visible;
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setMarkerVisible(boolean visible) {
    }

    public void setArrowVisible(boolean visible) {
    }

    public void setLabelVisible(boolean visible) {
    }

    public void showTrafficLights(boolean show) {
    }

    public void showCameras(boolean show) {
    }

    public void setRouteType(int type) {
    }

    public void setRoutePosition(int pos) {
    }

    public void setPassedIndex(int indexEnd, int indexMax) {
    }

    public void setUpdateEnabled(boolean update) {
    }

    public void setLayerIds(List<String> ids) {
    }

    public void setRouteEventListener(DidiMap.RouteEventListener listener) {
    }

    public void setNaviCallback(NaviCallback callback) {
    }

    public void addBounds(LatLngBounds bounds) {
    }

    public void removeBounds(LatLngBounds bounds) {
    }

    public void setRouteBounds(int left, int top, int right, int bottom) {
    }

    public void zoomToRoute() {
    }

    public void resetView() {
    }

    public void zoomToPoints(List<LatLng> points) {
    }

    public void zoomToPoints(List<LatLng> points, boolean animate, List<StrokeWidthInfo> strokeWidths) {
    }

    public void moveToPoints(List<LatLng> points) {
    }

    public void moveCamera(DidiMap map, LatLng position, float radius) {
    }

    /** The map's own zoom: the overlay fits no camera. */
    public float calculateZoom(List<LatLng> points, List<StrokeWidthInfo> strokeWidths) {
        return calculateZoom(points);
    }

    public float calculateZoom(List<LatLng> points) {
        return map == null ? 0 : map.getScaleLevel();
    }

    public boolean needsZoomUpdate() {
        return route != null;
    }

    public void onZoomedIn() {
    }

    public void onZoomedOut() {
    }

    public void updateLocation(NaviLocation location) {
        if (location != null) {
            carPosition = new LatLng(location.latitude, location.longitude);
        }
    }

    public void updateCarPosition(LatLng position, float angle, int status) {
        carPosition = position;
    }

    public LatLng getCurrentLocation() {
        return carPosition;
    }

    public LocationMarker getLocationMarker() {
        return null;
    }
}
