/*
 * Draws and maintains a departure area on a map: a circle around the pickup point, translucent
 * polygons where that circle overlaps a fence, and a clickable marker showing the start place
 * name. The circle comes from a server CircleInfo, or from the start POI with the last known
 * radius when that info is missing or has no positive radius. Each time the circle is drawn,
 * circlePoints is refilled with a sampled outline that isOutsideCircle and calcZoom read, so those
 * give false and -1 until a circle exists. drawIntersectFetch reads the current circle, so it must
 * follow a circle draw; clearAll removes the circle, marker and overlap polygons together.
 */
package com.didi.sdk.map.common.departure.mapelement;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.MapGeometry;
import com.didi.common.map.adapter.didiadapter.GeometryUtils;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerInfo;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.model.ZoomPadding;
import com.didi.common.map.util.PolygonUtils;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.bubble.layout.LabelFormatter;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.util.LanguageUtil;
import com.didi.sdk.map.common.base.util.MapConstants;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.SensingDistanceUtils;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.language.LocaleManager;
import com.didi.sdk.util.collection.CollectionUtils;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.CircleInfo;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

public class DepartureMapElementController {

    /**
     * Clamp bounds for calcZoom; a computed level of zero or below is returned unclamped.
     */
    private static final float MIN_ZOOM = 13.0F;
    private static final float MAX_ZOOM = 18.0F;
    /**
     * Horizontal anchor offset in dp; drawStartLatLngElement multiplies it by density and divides
     * by the bitmap width to get the anchor fraction.
     */
    private static final float ANCHOR_X_DP = 3.5F;
    private static final String CIRCLE_STROKE_COLOR = "#6EC4B3";
    /**
     * Colors are parsed with Color.parseColor as #AARRGGBB, so the first two hex digits are alpha.
     */
    private static final String CIRCLE_FILL_COLOR = "#263CBCA3";
    private static final String MATTING_STROKE_COLOR = "#1425262D";
    private static final String MATTING_FILL_COLOR = "#1C25262D";
    private static final String POLYGON_STROKE_COLOR = "#4025262D";
    private static final String POLYGON_FILL_COLOR = "#1725262D";
    private static final int STROKE_WIDTH = 2;
    /**
     * Static, so every instance shares it; each valid server circle overwrites it, and the
     * fallback circle reuses the last server radius (200 before any arrives).
     */
    public static float defaultRadius = 200F;

    public static String TAG = "DepartureMapElementController";

    private MapHost mapHost;
    private Map map;
    /**
     * Screen density, used only to turn the dp anchor offsets into pixels.
     */
    private float density;

    // 圆周上的点（用于判断是否在圈外及计算缩放级别）
    private List<LatLng> circlePoints = new ArrayList<>();

    /**
     * The single departure circle, or null when none is drawn; matting and reset expect its tag to
     * be its CircleOptions.
     */
    private Circle circle;

    private Marker startMarker;
    /**
     * Set only after a marker is successfully added; click handling, sensing and calcZoom read it,
     * and clearAll does not reset it.
     */
    private RpcPoi startPoi;

    /**
     * Overlap polygons this controller added to the map; removeIntersectFetch removes and clears
     * them.
     */
    private List<Polygon> intersectPolygons = new ArrayList<>();

    /**
     * The map is read once here; if the host has no map, the drawing methods return without doing
     * anything.
     */
    public DepartureMapElementController(MapHost mapHost) {
        this.mapHost = mapHost;
        this.map = mapHost.getMap();
        this.density = mapHost.getContext().getResources().getDisplayMetrics().density;
    }

    public void drawDepartureCircle(CircleInfo circleInfo, RpcPoi startPoi) {
        if (map == null) {
            return;
        }
        // Missing center data or a radius of zero or less falls back to a circle at the start POI.
        if (!isValidCircleInfo(circleInfo) || circleInfo.radius <= 0) {
            drawNetworkFailureDepartureCircle(startPoi);
        } else {
            MapLogger.info(TAG, "start do operate drawDepartureCircle...");
            // Stored so a later fallback circle uses this server radius.
            defaultRadius = circleInfo.radius;
            LatLng center = new LatLng(circleInfo.centerPos.base_info.lat,
                    circleInfo.centerPos.base_info.lng);
            // Reuses the existing circle, moving and restyling it in place instead of adding a
            // second one.
            if (circle == null) {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.radius(circleInfo.radius);
                circleOptions.center(center);
                circleOptions.fillColor(Color.parseColor(CIRCLE_FILL_COLOR));
                circleOptions.strokeColor(Color.parseColor(CIRCLE_STROKE_COLOR));
                circleOptions.strokeWidth(STROKE_WIDTH);
                circle = map.addCircle(circleOptions);
            } else {
                circle.setCenter(center);
                circle.setRadius(circleInfo.radius);
                circle.setFillColor(Color.parseColor(CIRCLE_FILL_COLOR));
                circle.setStrokeColor(Color.parseColor(CIRCLE_STROKE_COLOR));
                circle.setStrokeWidth(STROKE_WIDTH);
            }
            // 添加圆周计算
            if (circlePoints != null) {
                circlePoints.clear();
            } else {
                circlePoints = new ArrayList<>();
            }
            // The outline is sampled from the circle's own radius so the shared points match what
            // is drawn.
            circlePoints.addAll(GeometryUtils.circlePoints(center, (float) circle.getRadius()));
        }
    }

    /**
     * Only creates a circle; if one already exists it returns at once, leaving its position and
     * circlePoints unchanged, so a fallback never moves a server circle.
     */
    public void drawNetworkFailureDepartureCircle(RpcPoi startPoi) {
        if (map == null) {
            return;
        }
        if (isValidPoi(startPoi)) {
            MapLogger.info(TAG, "start do operate drawNetworkFailureDepartureCircle...");
            final LatLng departureCenter = new LatLng(startPoi.base_info.lat, startPoi.base_info.lng);
            if (circle == null) {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.radius(defaultRadius);
                circleOptions.center(departureCenter);
                circleOptions.fillColor(Color.parseColor(CIRCLE_FILL_COLOR));
                circleOptions.strokeColor(Color.parseColor(CIRCLE_STROKE_COLOR));
                circleOptions.strokeWidth(STROKE_WIDTH);
                circle = map.addCircle(circleOptions);
            } else {
                return;
            }
            // 添加圆周阈值计算
            if (circlePoints != null) {
                circlePoints.clear();
            } else {
                circlePoints = new ArrayList<>();
            }
            circlePoints.addAll(GeometryUtils.circlePoints(departureCenter, (float) circle.getRadius()));
        }
    }

    /**
     * Overlays the parts of the current circle that fall inside the fence polygon, using the drawn
     * circle's center and radius rather than the fence's own data.
     */
    public void drawIntersectFetch(FenceInfo fenceInfo) {
        if (map == null || circle == null) {
            return;
        }
        // Old overlap polygons are cleared first, so a null or empty fence still removes the
        // previous overlay.
        removeIntersectFetch();
        LatLng departureCenter = circle.getCenter();
        float radius = (float) circle.getRadius();
        if (fenceInfo == null || fenceInfo.polygon == null || departureCenter == null) {
            return;
        }
        MapLogger.info(TAG, "start do operate drawIntersectFetch...");
        // The outline is sampled again here rather than read from circlePoints, so it reflects the
        // circle as it is now.
        List<LatLng> circlePointsTemp = GeometryUtils.circlePoints(departureCenter, radius);
        if (circlePointsTemp == null) {
            return;
        }
        List<FenceLatLng> fenceLatLngs = fenceInfo.polygon;
        List<LatLng> fencePoints = new ArrayList<>();
        // Null fence vertices are skipped; the remaining ones keep their order.
        for (FenceLatLng fenceLatLng : fenceLatLngs) {
            if (fenceLatLng != null) {
                fencePoints.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
        }
        List<List<LatLng>> intersectList = GeometryUtils.intersect(circlePointsTemp, fencePoints, 0);
        if (CollectionUtils.isEmpty(intersectList)) {
            return;
        }
        // Each intersection ring becomes its own polygon; null rings are skipped and no polygon is
        // added for them.
        for (List<LatLng> intersect : intersectList) {
            PolygonOptions polygonOptions = new PolygonOptions();
            if (intersect != null) {
                for (LatLng latLng : intersect) {
                    polygonOptions.add(latLng);
                }
                polygonOptions.fillColor(Color.parseColor(POLYGON_FILL_COLOR))
                        .strokeColor(Color.parseColor(POLYGON_STROKE_COLOR))
                        .strokeWidth(STROKE_WIDTH);
                intersectPolygons.add(map.addPolygon(polygonOptions));
            }
        }
    }

    /**
     * The stored fence info is cleared only when polygons were actually removed; with none on the
     * map the store is left alone.
     */
    public void removeIntersectFetch() {
        MapLogger.info(TAG, "start do operate removeIntersectFetch...");
        if (!CollectionUtils.isEmpty(intersectPolygons)) {
            for (Polygon polygon : intersectPolygons) {
                map.remove(polygon);
            }
            intersectPolygons.clear();
            DepartureLocationStore.getInstance().setFenceInfo(null);
        }
    }

    /**
     * Switches the circle to the dimmed colors by removing it and re-adding it from its tag
     * options; if it is already matted, or the tag is not a CircleOptions, nothing happens.
     */
    public void mattingCircle() {
        if (isValidCircle(circle)) {
            MapLogger.info(TAG, "start do operate mattingCircle...");
            CircleOptions circleOptions = (CircleOptions) circle.getTag();
            if (!circleOptions.isMatting()) {
                map.remove(circle);
                // The flag is kept on the options so resetCircle and a repeat call can tell which
                // style is showing.
                circleOptions.setMatting(true);
                circleOptions.fillColor(Color.parseColor(MATTING_FILL_COLOR));
                circleOptions.strokeColor(Color.parseColor(MATTING_STROKE_COLOR));
                circleOptions.strokeWidth(STROKE_WIDTH);
                circle = map.addCircle(circleOptions);
            }
        }
    }

    /**
     * The inverse of mattingCircle: it restores the normal colors only when the circle is
     * currently matted.
     */
    public void resetCircle() {
        if (isValidCircle(circle)) {
            MapLogger.info(TAG, "start do operate resetCircle...");
            CircleOptions circleOptions = (CircleOptions) circle.getTag();
            if (circleOptions.isMatting()) {
                map.remove(circle);
                circleOptions.setMatting(false);
                circleOptions.fillColor(Color.parseColor(CIRCLE_FILL_COLOR));
                circleOptions.strokeColor(Color.parseColor(CIRCLE_STROKE_COLOR));
                circleOptions.strokeWidth(STROKE_WIDTH);
                circle = map.addCircle(circleOptions);
            }
        }
    }

    /**
     * Clearing circlePoints makes isOutsideCircle return false and calcZoom return -1 until a new
     * circle is drawn.
     */
    private void removeDepartureCircle() {
        MapLogger.info(TAG, "start do operate removeDepartureCircle...");
        if (circle != null) {
            map.remove(circle);
        }
        if (circlePoints != null) {
            circlePoints.clear();
        }
        circle = null;
    }

    /**
     * Replaces the start marker with a bitmap rendered from a layout that holds the place name,
     * anchored near its left edge, and stores the POI for later queries.
     */
    public void drawStartLatLngElement(final RpcPoi startPoi,
                                       final OnStartPoiListener onStartPoiListener) {
        if (!isValidPoi(startPoi)) {
            return;
        }
        MapLogger.info(TAG, "start do operate drawStartLatLngElement...");

        // The old marker is removed before rendering, so a failed render leaves no marker at all.
        removeDepartureElement();
        View view = LayoutInflater.from(mapHost.getContext())
                .inflate(R.layout.common_poi_select_v_point_right,null);

        TextView poiName = view.findViewById(R.id.start_poi_name);
        String tempPoiName = startPoi.base_info.displayname;
        // splitLabel's result chooses the layout: a null result shows no text, one part gets a
        // fixed 94dp width, and two parts keep their natural width only when the second is "y".
        if (LanguageUtil.isChinese()) {
            String[] strings = LabelFormatter.splitLabel(tempPoiName);
            if (strings == null) {
                poiName.setText("");
            } else if (strings.length == 1) {
                poiName.setWidth(MapUtils.dp2px(poiName.getContext(), 94));
                poiName.setText(strings[0]);
                poiName.setGravity(Gravity.LEFT);
            } else {
                if (strings[1].equals("y")) {
                    poiName.setText(strings[0]);
                } else {
                    poiName.setWidth(MapUtils.dp2px(poiName.getContext(), 94));
                    poiName.setText(strings[0]);
                }
                poiName.setGravity(Gravity.LEFT);
            }
        } else {
            // A one-element array serves as an out-parameter that formatLabel writes; a value
            // above 1 left-aligns the text, otherwise it is centered.
            int[] iscache = new int[1];
            iscache[0] = 0;
            poiName.setText(LabelFormatter.formatLabel(startPoi.base_info.displayname, iscache));
            if (iscache[0] > 1) {
                poiName.setGravity(Gravity.LEFT);
            } else {
                poiName.setGravity(Gravity.CENTER);
            }
        }

        // INVISIBLE rather than GONE keeps the text's space, so the bitmap size and anchor math
        // are unchanged for en-US.
        if (LocaleManager.getInstance().getLanguage().equals("en-US")) {
            poiName.setVisibility(View.INVISIBLE);
        } else {
            poiName.setVisibility(View.VISIBLE);
        }

        Bitmap bitmap = MapUtils.viewToBitmap(view);
        if (bitmap == null) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LatLng latLng = new LatLng(startPoi.base_info.lat, startPoi.base_info.lng);

        MarkerOptions options = new MarkerOptions();
        options.setClickable(true);
        options.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        options.setZIndex(MapConstants.dp(6));
        // The anchor is a fraction of the bitmap; with density 3 and width 300, x = 3.5 × 3 / 300
        // = 0.035, and y is 7.2 × 3 / height.
        options.anchor(ANCHOR_X_DP * density / width, 7.2f * density / height);

        if (map != null) {
            startMarker = map.addMarker(options);
            if (startMarker != null) {
                this.startPoi = startPoi;
                startMarker.setClickable(true);
                startMarker.setOnMarkerClickListener(new Map.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (map != null) {
                            // The click is always consumed; the listener runs only when the map's
                            // marker info position differs from the stored start POI by exact
                            // double comparison.
                            MarkerInfo markerInfo = map.getMarkerInfo();
                            if (markerInfo != null && markerInfo.position != null) {
                                LatLng latlng = markerInfo.position;
                                if (Double.compare(latlng.latitude, DepartureMapElementController.this.startPoi.base_info.lat) == 0 &&
                                        Double.compare(latlng.longitude, DepartureMapElementController.this.startPoi.base_info.lng) == 0) {
                                    return true;
                                }
                                if (onStartPoiListener != null) {
                                    onStartPoiListener.onStartPoiChanged(DepartureMapElementController.this.startPoi);
                                }
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    private void removeDepartureElement() {
        MapLogger.info(TAG, "start do operate removeDepartureElement...");
        if (startMarker != null) {
            map.remove(startMarker);
        }
        startMarker = null;
    }

    /**
     * A null point or an empty outline counts as inside, so this returns false before any circle
     * is drawn.
     */
    public boolean isOutsideCircle(LatLng latLng) {
        return latLng != null && !CollectionUtils.isEmpty(circlePoints) && !PolygonUtils.contains(map, circlePoints, latLng);
    }

    /**
     * Returns the stored start POI when the given point lies within the sensing distance for this
     * type, and null otherwise.
     */
    public RpcPoi getSensingPoi(LatLng latLng, int type) {
        if (isValidPoi(startPoi) && latLng != null) {
            // calculateDistance takes longitude before latitude for each point.
            double sensingRange = GeoUtils.calculateDistance(startPoi.base_info.lng,
                    startPoi.base_info.lat, latLng.longitude, latLng.latitude);
            if (SensingDistanceUtils.isWithinDistance(sensingRange, type, mapHost.getContext(),
                    "sync_departure_sensing_type") && sensingRange < Double.MAX_VALUE) {
                return startPoi;
            }
        }
        return null;
    }

    /**
     * False whenever no valid start POI is stored.
     */
    public boolean isNearStartPoi(LatLng latLng) {
        return isValidPoi(startPoi) && GeoUtils.isSameLocation(latLng,
                new LatLng(startPoi.base_info.lat, startPoi.base_info.lng));
    }

    /**
     * Removes the circle, marker and overlap polygons; startPoi and defaultRadius keep their
     * values.
     */
    public void clearAll() {
        removeDepartureCircle();
        removeDepartureElement();
        removeIntersectFetch();
    }

    /**
     * Fits the sampled circle outline into the padded viewport; the map parameter shadows the
     * field, so the caller chooses which map measures the level.
     */
    public float calcZoom(Map map, LatLng centerPoint, ZoomPadding padding) {
        if (CollectionUtils.isEmpty(circlePoints) || startPoi == null) {
            return -1;
        }
        if (padding == null) {
            padding = new ZoomPadding();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : circlePoints) {
            builder.include(latLng);
        }
        // The bounds are rotated about centerPoint, then turned into top-left and bottom-right
        // corners for calcZoomLevel.
        LatLngBounds originBounds = MapGeometry.rotateBounds(builder.build(), centerPoint);
        LatLng tmpLT = new LatLng(originBounds.northeast.latitude, originBounds.southwest.longitude);
        LatLng tmpRB = new LatLng(originBounds.southwest.latitude, originBounds.northeast.longitude);
        float zoomLevel = map.calcZoomLevel(padding.left, padding.top, padding.right, padding.bottom, tmpLT, tmpRB);
        // For example, 12.2 becomes 13, 19 becomes 18, 15 stays 15, and 0 or a negative value
        // passes through unchanged.
        if (zoomLevel > 0 && zoomLevel < MIN_ZOOM) {
            zoomLevel = MIN_ZOOM;
        } else if (zoomLevel > MAX_ZOOM) {
            zoomLevel = MAX_ZOOM;
        }
        return zoomLevel;
    }

    private boolean isValidPoi(RpcPoi poi) {
        return poi != null && poi.base_info != null;
    }

    private boolean isValidCircleInfo(CircleInfo circleInfo) {
        return circleInfo != null && circleInfo.centerPos != null &&
                circleInfo.centerPos.base_info != null;
    }

    /**
     * The tag check guards the CircleOptions casts in mattingCircle and resetCircle.
     */
    private boolean isValidCircle(Circle circle) {
        return circle != null && circle.getTag() != null && circle.getTag() instanceof CircleOptions;
    }

    public RpcPoi getStartPoi() {
        return startPoi;
    }

    /**
     * Notified when the start marker is clicked and the map's marker info position differs from
     * the stored start POI.
     */
    public interface OnStartPoiListener {
        void onStartPoiChanged(RpcPoi poi);
    }
}
