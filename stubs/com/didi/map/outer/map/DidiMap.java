package com.didi.map.outer.map;

import android.graphics.Rect;
import android.view.View;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the map engine's map (a renderer): keeps what callers put on it (markers, lines,
 * camera, settings, listeners) and hands it back; draws nothing. Camera moves apply at once.
 */
public class DidiMap implements com.didi.map.outer.model.MapHandle {

    /** Marker clicks; callers implement one form or the other. */
    /** Told when the driver taps a bubble on the map. */
    /** Hears that the map has loaded. */
    public interface MapLoadListener {
        void onMapLoaded();
    }

    /** A click, an info window click and a touch on a collision marker. */
    public interface OnCollisionMarkerClickListener {
        boolean onMarkerClick(DMarker marker);

        boolean onInfoWindowClick(com.didi.map.outer.model.CollisionMarker marker);

        boolean onMarkerTouch(com.didi.map.outer.model.CollisionMarker marker, float x, float y);
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(com.didi.map.base.bubble.Bubble bubble);
    }

    public interface OnMarkerClickListener {
        default boolean onMarkerClick(DMarker marker) {
            return marker instanceof Marker && onMarkerClick((Marker) marker);
        }

        default boolean onMarkerClick(Marker marker) {
            return false;
        }

        /** The click on a marker as the listener handles it; false lets the map go on. */
        default boolean handleMarkerClick(Marker marker) {
            return onMarkerClick(marker);
        }
    }

    public interface MarkerClickListener {
        boolean onMarkerClick(DMarker marker);

        default boolean onClick(Marker marker) {
            return onMarkerClick(marker);
        }
    }

    public interface MarkerClickCallback extends OnMarkerClickListener {
        @Override
        default boolean onMarkerClick(Marker marker) {
            return onMarkerClicked(marker);
        }

        default boolean onMarkerClicked(Marker marker) {
            return false;
        }
    }

    public interface InfoWindowAdapter {
        View[] getInfoWindow(DMarker marker);

        View getInfoContents(DMarker marker);

        default View[] getOverturnInfoWindow(DMarker marker) {
            return null;
        }
    }

    public interface CameraCallback {
        void onFinish();

        void onCancel();
    }

    public interface GestureCallback {
        void onGesture();
    }

    /** Hears a click on one of the routes drawn besides the one followed: its id. */
    public interface OnMultiRouteClickListener {
        void onMultiRouteClick(String routeId);
    }

    public interface MapGestureListener {
        void onMapGesture();
    }

    /** Hears the engine's events on a drawn route (its clicks); the engine draws none here. */
    public interface RouteEventListener {
    }

    /** A screen area the camera keeps clear, pinned to one corner. */
    public static class ViewBounds {
        public static final int P_LEFT_TOP = 0;
        public static final int P_LEFT_BOTTOM = 1;
        public static final int P_RIGHT_TOP = 2;
        public static final int P_RIGHT_BOTTOM = 3;

        public final Rect rect;
        public final int position;

        public ViewBounds(Rect rect, int position) {
            this.rect = rect;
            this.position = position;
        }
    }

    private final MapView view;
    private final List<MapElement> elements = new ArrayList<>();
    private final java.util.Set<Integer> selectedParkLines = new java.util.HashSet<>();
    private final List<MapGestureListener> mapGestureListeners = new CopyOnWriteArrayList<>();
    private final List<com.didi.map.outer.model.MapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15, 0, 0);
    private float minZoom;
    private float maxZoom;
    private int extraPadding;
    private boolean follow;
    private boolean horizontalMode;
    private boolean myLocationEnabled;
    private float centerRatioX = 0.5f;
    private float centerRatioY = 0.5f;
    private int mapType = MAP_TYPE_NORMAL;

    /** The map's day style. */
    public static final int MAP_TYPE_NORMAL = 1000;
    /** The map's night style. */
    public static final int MAP_TYPE_NIGHT = 1008;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }
    private byte[] trafficData;
    private byte[] parkRegionData;
    private int nextId;

    public DidiMap(MapView view) {
        this.view = view;
    }

    public MapView getMapView() {
        return view;
    }

    public View getView() {
        return view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "marker_" + (nextId++), options);
        elements.add(marker);
        return marker;
    }

    public synchronized Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, "polygon_" + (nextId++), options);
        elements.add(polygon);
        return polygon;
    }

    private final MapPaddingSettings paddingSettings = new MapPaddingSettings();

    public MapPaddingSettings getPaddingSettings() {
        return paddingSettings;
    }

    public synchronized Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, "polyline_" + (nextId++), options);
        elements.add(line);
        return line;
    }

    /** What is on the map now, in the order added. */
    public synchronized List<MapElement> getElements() {
        return new ArrayList<>(elements);
    }

    public synchronized void removeElement(MapElement element) {
        elements.remove(element);
    }

    /** The map's camera controller: shows auto-camera frames by moving this map's camera. */
    public com.didi.navi.core.auto.OnMapAutoCameraExecutor getMapController() {
        return new com.didi.hawiinav.core.hundredthirtysixfpxze.CameraAdapter(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The camera that shows the given points (nulls skipped) within the paddings, the given elements
     * kept clear: with nothing measured on screen here, the points' centre at the current zoom;
     * null without points.
     */
    public CameraPosition calculateCameraPosition(List<? extends MapElement> elements, List<LatLng> points,
                                                  int left, int right, int top, int bottom) {
        if (points == null) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int count = 0;
        for (LatLng point : points) {
            if (point != null) {
                builder.include(point);
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        return new CameraPosition(builder.build().getCenter(), camera.zoom, camera.tilt, camera.bearing);
    }

    public void moveCamera(CameraUpdate update) {
        camera = clamp(update.apply(camera));
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves the camera at once (nothing is animated here), then tells the callback it has finished. */
    public void animateCamera(CameraUpdate update, CameraCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private CameraPosition clamp(CameraPosition p) {
        double zoom = p.zoom;
        if (minZoom > 0) {
            zoom = Math.max(zoom, minZoom);
        }
        if (maxZoom > 0) {
            zoom = Math.min(zoom, maxZoom);
        }
        return zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    public int getScaleLevel() {
        return (int) camera.zoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void resetZoom() {
        minZoom = 0;
        maxZoom = 0;
    }

    public void reset() {
        resetZoom();
        follow = false;
        extraPadding = 0;
    }

    public void setExtraPadding(int extraPadding) {
        this.extraPadding = extraPadding;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setHorizontalMode(boolean horizontalMode) {
        this.horizontalMode = horizontalMode;
    }

    public void setCenterRatio(float x, float y) {
        centerRatioX = x;
        centerRatioY = y;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setTrafficData(byte[] data) {
        trafficData = data;
    }

    public void sendTraffic(byte[] data) {
        trafficData = data;
    }

    public void setParkRegionData(byte[] data, int length) {
        parkRegionData = data == null ? null : java.util.Arrays.copyOf(data, length);
    }

    /** Picks out (or not) the no-parking line lineId of the park region data. */
    public void setParkLineSelected(int lineId, boolean selected) {
        if (selected) {
            selectedParkLines.add(lineId);
        } else {
            selectedParkLines.remove(lineId);
        }
    }

    public void addGestureListener(com.didi.map.outer.model.MapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeGestureListener(com.didi.map.outer.model.MapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void setMapGestureListener(MapGestureListener listener) {
        mapGestureListeners.clear();
        if (listener != null) {
            mapGestureListeners.add(listener);
        }
    }

    private int mapMode;
    private int mapScene;
    private int mapState;
    private boolean naviMode;
    private com.didi.map.outer.model.BitmapDescriptor vehicleMarker;
    private com.didi.map.core.element.OnMapElementClickListener elementClickListener;

    /** Removes the route overlay of the route (null: every route) of the given kind; the stand-in draws none. */
    public void clearRouteOverlay(String routeId, int type) {
    }

    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mode) {
        this.mapMode = mode;
    }

    public void setMapScene(int scene) {
        this.mapScene = scene;
    }

    public void setMapState(int state) {
        this.mapState = state;
    }

    public void setNaviMode(boolean naviMode) {
        this.naviMode = naviMode;
    }

    /** The car's icon (null: none) of the given kind. */
    public void setVehicleMarker(com.didi.map.outer.model.BitmapDescriptor icon, int type) {
        this.vehicleMarker = icon;
    }

    public void setOnMapElementClickListener(com.didi.map.core.element.OnMapElementClickListener listener) {
        this.elementClickListener = listener;
    }

    /** The map's camera: where it looks. */
    public com.didi.map.outer.model.MapCamera getMapCamera() {
        return new com.didi.map.outer.model.MapCamera(this);
    }

    private GestureCallback gestureCallback;

    /** The one callback told of the user's gestures on the map (null: none). */
    public void setGestureCallback(GestureCallback callback) {
        gestureCallback = callback;
    }

    public GestureCallback getGestureCallback() {
        return gestureCallback;
    }
}
