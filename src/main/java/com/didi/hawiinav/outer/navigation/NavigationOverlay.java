package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapIcon;
import com.didi.map.outer.model.MapPoint;
import com.didi.map.outer.model.MapRegion;
import com.didi.map.route.RouteMapController;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver navigation overlay on the map engine (it draws nothing of its own). It keeps the map
 * it is bound to, the route line and via points given, the icons, switches and size, and answers from them: the
 * route's length, centre and region, whether a place is on it; a callback given with a route hears it drawn.
 */
public class NavigationOverlay {
    private static final double EARTH_RADIUS = 6371000.0;

    public DidiMap map;
    private final NaviManager naviManager;
    private final List<LatLng> route = new ArrayList<>();
    private final List<MapPoint> points = new ArrayList<>();
    private final List<LatLng> line = new ArrayList<>();
    private RouteResult selectedRoute;
    private MapIcon startIcon;
    private MapIcon endIcon;
    private boolean visible = true;
    private boolean locked;
    private boolean running;
    private boolean routeMap;
    private boolean refresh;
    private boolean draw = true;
    private boolean traffic;
    private boolean night;
    private boolean direction;
    private boolean interactive;
    private int type;
    private int mode;
    private int zoom;
    private int width;
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private float alpha = 1f;
    private LatLng anchor;

    public NavigationOverlay(NaviManager naviManager) {
        this.naviManager = naviManager;
    }

    public void bind(DidiMap map, boolean routeMap) {
        this.map = map;
        this.routeMap = routeMap;
    }

    public void detach(MapView mapView) {
        map = null;
    }

    public void clear() {
        route.clear();
        points.clear();
        line.clear();
    }

    public void clearAll() {
        clear();
        selectedRoute = null;
    }

    public void clearRoute() {
        route.clear();
        points.clear();
    }

    public void setRoute(List<LatLng> latlngs, List<MapPoint> mapPoints) {
        route.clear();
        points.clear();
        if (latlngs != null) {
            route.addAll(latlngs);
        }
        if (mapPoints != null) {
            points.addAll(mapPoints);
        }
    }

    public void setRoute(List<LatLng> latlngs, List<MapPoint> mapPoints, RouteMapController.OverlayCallback callback) {
        setRoute(latlngs, mapPoints);
        if (callback != null) {
            callback.onOverlayDrawn();
        }
    }

    /** The route from the point at the index on. */
    public void setRouteAt(List<LatLng> latlngs, List<MapPoint> mapPoints, int index) {
        setRoute(from(latlngs, index), mapPoints);
    }

    public void setRouteAt(List<LatLng> latlngs, List<MapPoint> mapPoints, int index,
            RouteMapController.OverlayCallback callback) {
        setRoute(from(latlngs, index), mapPoints, callback);
    }

    public void setRouteSelected(RouteResult result, boolean selected, boolean animate) {
        selectedRoute = selected ? result : null;
    }

    public void setLine(List<LatLng> latlngs) {
        line.clear();
        if (latlngs != null) {
            line.addAll(latlngs);
        }
    }

    /** The line's length (m) through its points, the via points' places after them. */
    public float computeLength(List<LatLng> latlngs, List<MapPoint> mapPoints) {
        List<LatLng> all = new ArrayList<>();
        if (latlngs != null) {
            all.addAll(latlngs);
        }
        if (mapPoints != null) {
            for (MapPoint point : mapPoints) {
                if (point != null && point.position != null) {
                    all.add(point.position);
                }
            }
        }
        double length = 0;
        for (int i = 1; i < all.size(); i++) {
            length += distance(all.get(i - 1), all.get(i));
        }
        return (float) length;
    }

    public float computeLengthAt(List<LatLng> latlngs, List<MapPoint> mapPoints, int index) {
        return computeLength(from(latlngs, index), mapPoints);
    }

    public LatLng getCenter() {
        MapRegion region = getRegion();
        if (region == null) {
            return anchor;
        }
        return new LatLng((region.southwest.latitude + region.northeast.latitude) / 2,
                (region.southwest.longitude + region.northeast.longitude) / 2);
    }

    /** The route's bounds (none without a route). */
    public MapRegion getRegion() {
        if (route.isEmpty()) {
            return null;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng p : route) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        return new MapRegion(new LatLng(south, west), new LatLng(north, east));
    }

    /** Whether the place is on the route drawn (within 30 m of one of its points). */
    public boolean isAt(LatLng location) {
        if (location == null) {
            return false;
        }
        for (LatLng p : route) {
            if (distance(p, location) <= 30) {
                return true;
            }
        }
        return false;
    }

    public void move(DidiMap map, LatLng location, float speed) {
        this.map = map;
        this.anchor = location;
    }

    public void moveToCenter() {
        LatLng center = getCenter();
        if (center != null) {
            anchor = center;
        }
    }

    public void setAnchor(LatLng anchor, float zoom) {
        this.anchor = anchor;
        this.zoom = (int) zoom;
    }

    public boolean isAnimating() {
        return false;
    }

    public boolean isReady() {
        return map != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void hide() {
        visible = false;
    }

    public void refresh() {
        refresh = true;
    }

    public void releaseCache() {
        line.clear();
    }

    public void setOverlayRunning(boolean running) {
        this.running = running;
    }

    public void stopOverlay() {
        running = false;
    }

    public void setOverlayType(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setTraffic(boolean traffic) {
        this.traffic = traffic;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setStartIcon(MapIcon icon) {
        startIcon = icon;
    }

    public void setEndIcon(MapIcon icon) {
        endIcon = icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    private static List<LatLng> from(List<LatLng> latlngs, int index) {
        if (latlngs == null || index <= 0) {
            return latlngs;
        }
        return index < latlngs.size() ? latlngs.subList(index, latlngs.size()) : new ArrayList<LatLng>();
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
