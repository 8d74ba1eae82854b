package com.didi.common.map;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Padding;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the map kit's map (a renderer): keeps what callers put on it (markers, lines, camera,
 * padding, listeners) and hands it back; draws nothing. Camera moves apply at once and report to the
 * camera listeners.
 */
public class Map {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerEventListener {
    }

    public interface OnMarkerStateListener {
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnMapGestureListener {
    }

    public interface OnZoomChangeListener {
        void onZoomChanged(double zoomLevel);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Told when the engine behind the map changes; callers use one spelling or the other. */
    public interface OnMapVendorChangeListener {
        default void onMapVendorChanged(MapVendor mapVendor) {
            onMapVendorChange(mapVendor);
        }

        default void onMapVendorChange(MapVendor mapVendor) {
        }
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        enum Position {
            TOP, BOTTOM, LEFT, RIGHT
        }

        View[] getInfoWindowViews(Marker marker, Position position);

        View getInfoContentView(Marker marker, Position position);
    }

    private final Context context;
    private final MapVendor vendor;
    private final List<MapElement> elements = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapVendorChangeListener> vendorListeners = new CopyOnWriteArrayList<>();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15, 0, 0);
    private final UiSettings uiSettings = new UiSettings();
    private final Padding padding = new Padding();
    private Rect[] excludeRects;
    private com.didi.common.map.model.MarkerInfo markerInfo;
    private Rect[] markerRects;
    private byte[] data;
    private byte[] parkAreaData;
    private int nextId;

    public Map(Context context, MapVendor vendor) {
        this.context = context;
        this.vendor = vendor;
    }

    public Context getContext() {
        return context;
    }

    public MapVendor getMapVendor() {
        return vendor;
    }

    public int getWidth() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        return projection;
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        return addMarker(null, options);
    }

    public synchronized Marker addMarker(String tag, MarkerOptions options) {
        Marker marker = new Marker(this, "marker_" + (nextId++), tag, options);
        elements.add(marker);
        return marker;
    }

    public synchronized Line addLine(LineOptions options) {
        return addLine(null, options);
    }

    public synchronized Line addLine(String tag, LineOptions options) {
        Line line = new Line(this, "line_" + (nextId++), tag, options);
        elements.add(line);
        return line;
    }

    public synchronized Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, "circle_" + (nextId++), null, options);
        elements.add(circle);
        return circle;
    }

    public com.didi.common.map.model.collision.CollisionGroup addCollisionGroup(
            com.didi.common.map.model.collision.CollisionGroupOption option) {
        return new com.didi.common.map.model.collision.CollisionGroup(this, option);
    }

    /** Puts an element made elsewhere (a collision group's marker) on the map. */
    public synchronized void addElement(MapElement element) {
        elements.add(element);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return addPolygon(null, options);
    }

    public synchronized Polygon addPolygon(String tag, PolygonOptions options) {
        Polygon polygon = new Polygon(this, "polygon_" + (nextId++), tag, options);
        elements.add(polygon);
        return polygon;
    }

    /**
     * The zoom at which the box of the two points fills the map's view less the paddings, by the
     * projection's web-mercator scale.
     */
    /** The same zoom, its paddings given left, top, right, bottom and its box by its top-left and bottom-right. */
    public float calcZoomLevel(int left, int top, int right, int bottom, LatLng leftTop, LatLng rightBottom) {
        return calculateZoomToSpanLevel(left, right, top, bottom, leftTop, rightBottom);
    }

    /** The marker last tapped, else null. */
    public com.didi.common.map.model.MarkerInfo getMarkerInfo() {
        return markerInfo;
    }

    /** Keeps where a tapped marker stands, as the engine does before telling its listener. */
    public void markerTapped(Marker marker) {
        markerInfo = new com.didi.common.map.model.MarkerInfo(marker.getPosition());
    }

    public float calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng one, LatLng other) {
        double width = getWidth() - left - right;
        double height = getHeight() - top - bottom;
        PointF a = projection.toScreenLocation(one);
        PointF b = projection.toScreenLocation(other);
        double dx = Math.abs(a.x - b.x);
        double dy = Math.abs(a.y - b.y);
        if (width <= 0 || height <= 0) {
            return 0;
        }
        double scale = Math.min(dx == 0 ? Double.MAX_VALUE : width / dx, dy == 0 ? Double.MAX_VALUE : height / dy);
        if (scale == Double.MAX_VALUE) {
            return (float) camera.zoom;
        }
        return (float) (camera.zoom + Math.log(scale) / Math.log(2));
    }

    /**
     * The camera that shows all the points (elements are placed by their points here) from the given
     * centre, by the zoom at which their box fills the view; null with no points.
     */
    public CameraPosition calculateZoomToSpanLevel(List<MapElement> elements, List<LatLng> points, int left, int right,
                                                   int top, int bottom, LatLng center) {
        if (points == null || points.isEmpty() || center == null) {
            return null;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        float zoom = calculateZoomToSpanLevel(left, right, top, bottom, new LatLng(south, west), new LatLng(north, east));
        return new CameraPosition(center, zoom, 0, 0);
    }

    /** What is on the map now, in the order added. */
    public synchronized List<MapElement> getElements() {
        return new ArrayList<>(elements);
    }

    public synchronized void remove(MapElement element) {
        elements.remove(element);
    }

    public void removeMarker(Marker marker) {
        remove(marker);
    }

    public void removeCircle(Circle circle) {
        remove(circle);
    }

    public void removeLine(Line line) {
        remove(line);
    }

    public void removeLine(String tag) {
        removeByTag(tag);
    }

    public void removeGroup(String tag) {
        removeByTag(tag);
    }

    public synchronized void removeByTag(String tag) {
        Iterator<MapElement> it = elements.iterator();
        while (it.hasNext()) {
            Object t = it.next().getTag();
            if (tag == null ? t == null : tag.equals(t)) {
                it.remove();
            }
        }
    }

    public synchronized int topZIndex() {
        int top = 0;
        for (MapElement e : elements) {
            if (e instanceof Marker) {
                top = Math.max(top, ((Marker) e).getZIndex());
            }
        }
        return top;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public CameraPosition getMapStatus() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        double zoom = uiSettings.limitZoom(camera.zoom);
        if (zoom != camera.zoom) {
            camera = new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
        }
        for (OnCameraChangeListener l : cameraListeners) {
            l.onCameraChange(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
    }

    public Padding getPadding() {
        return new Padding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public void setExcludeRects(Rect[] rects) {
        excludeRects = rects;
    }

    public void setMarkerRects(Rect[] rects) {
        markerRects = rects;
    }

    public void setData(byte[] data, int length) {
        this.data = data == null ? null : java.util.Arrays.copyOf(data, length);
    }

    public void setParkAreaData(byte[] data, int length) {
        this.parkAreaData = data == null ? null : java.util.Arrays.copyOf(data, length);
    }

    /** The park area drawn last, or null when none is. */
    public byte[] getParkAreaData() {
        return parkAreaData;
    }

    /** The map's kind: its vendor. */
    public MapVendor getMapType() {
        return getMapVendor();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void addOnMapGestureListener(OnMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeOnMapGestureListener(OnMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void addOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.add(listener);
    }

    public void removeOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.remove(listener);
    }

    private boolean interactive = true;
    private boolean scaleVisible;

    /** Whether the map takes the user's gestures. */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setScaleVisible(boolean visible) {
        scaleVisible = visible;
    }
}
