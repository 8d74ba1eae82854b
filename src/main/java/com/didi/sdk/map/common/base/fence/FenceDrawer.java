/*
 * Draws fence polygons, a connecting line and related geometry on a map taken from a MapHost. The
 * main fence and any additional fences are drawn as polygons under two separate tags, so each
 * group can be replaced or removed without touching the other. showFence remembers the last drawn
 * fence id and skips redrawing the same fence. Point-in-fence tests, nearest-POI lookup and zoom
 * clamping reuse the same fence points but do not change any drawing state.
 */
package com.didi.sdk.map.common.base.fence;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapUtils;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.Padding;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.util.CollectionUtil;
import com.didi.common.map.util.PolygonUtils;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.util.DisplayUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

public class FenceDrawer {

    /**
     * Tags passed to removeByTag and addPolygon; each group of polygons is identified only by its
     * tag.
     */
    private static final String fenceKey = "fencePolygon";
    private static final String additionalFenceKey = "additionalfencePolygon";
    private static final float MAX_ZOOM = 18F;

    public String strokeColor = "#8028a990";
    public String fillColor = "#1e28a990";
    public int strokeWidth = 1;
    private Line lineOverlay;
    /**
     * Holds the id of the fence showFence last drew, or "" when none is shown; clearFence and the
     * clearing branch of showFence reset it.
     */
    private String lastFenceId = "";
    private boolean enabled = true;
    private MapHost host;
    private Context context;
    private Map map;

    /**
     * initColors only reads host.getMode(), so calling it before context and map are set is fine.
     */
    public FenceDrawer(MapHost host) {
        this.host = host;
        initColors();
        this.context = host.getContext();
        this.map = host.getMap();
    }

    private void initColors() {
        if("destination_confirm_mode".equalsIgnoreCase(host.getMode())) {
            fillColor = "#26ED837B";
            strokeColor = "#FFED837B";
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike showFence, this checks neither the fence id nor lastFenceId, so it redraws every time
     * and leaves lastFenceId unchanged.
     */
    private void drawFence(FenceInfo fenceInfo) {
        if (fenceInfo != null && fenceInfo.drawFence != 0) {
            PolygonOptions polygon = new PolygonOptions();
            for (FenceLatLng fenceLatLng : fenceInfo.polygon) {
                polygon.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
            applyStyle(polygon, fenceInfo);
            map.removeByTag(fenceKey);
            map.addPolygon(fenceKey, polygon);
        }
    }

    /**
     * The old additional polygons are removed once before the loop, so every fence that passes the
     * check is added under the same tag. An empty or null list only clears them.
     */
    private void drawAdditionalFences(List<FenceInfo> fences) {
        if(!CollectionUtil.isEmpty(fences)) {
            map.removeByTag(additionalFenceKey);
            for (FenceInfo fence : fences) {
                if (fence != null && fence.drawFence != 0 && !TextUtils.isEmpty(fence.fenceId)) {
                    PolygonOptions polygon = new PolygonOptions();
                    for (FenceLatLng fenceLatLng : fence.polygon) {
                        polygon.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
                    }
                    applyStyle(polygon, fence);
                    map.addPolygon(additionalFenceKey, polygon);
                }
            }
        } else {
            map.removeByTag(additionalFenceKey);
        }
    }

    /**
     * Draws only when drawFence is non-zero and the id is non-empty. Any other input, including
     * null, removes the main fence.
     */
    public void showFence(FenceInfo fenceInfo) {
        if(map == null) return;
        if(fenceInfo != null && fenceInfo.drawFence != 0 && !TextUtils.isEmpty(fenceInfo.fenceId)) {
            // The ids are compared without regard to case, so "A1" after "a1" counts as the same
            // fence and the map is left as it is.
            if(!TextUtils.isEmpty(lastFenceId) && lastFenceId.equalsIgnoreCase(fenceInfo.fenceId)) {
                return;
            }
            PolygonOptions polygon = new PolygonOptions();
            for(FenceLatLng fenceLatLng : fenceInfo.polygon) {
                polygon.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
            applyStyle(polygon, fenceInfo);
            // The old polygon is removed first, so at most one polygon carries fenceKey.
            map.removeByTag(fenceKey);
            map.addPolygon(fenceKey, polygon);
            lastFenceId = fenceInfo.fenceId;
        } else {
            map.removeByTag(fenceKey);
            lastFenceId = "";
        }
    }

    /**
     * The map field may be null here and is passed on as it is; the static overload below returns
     * false when the map is null.
     */
    public boolean containsPoint(FenceInfo fenceInfo, LatLng latLng) {
        if(fenceInfo != null && latLng != null && !CollectionUtil.isEmpty(fenceInfo.polygon)) {
            List<LatLng> allPoints = new ArrayList<>(fenceInfo.polygon.size());
            for(FenceLatLng fenceLatLng : fenceInfo.polygon) {
                allPoints.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
            return PolygonUtils.contains(map, allPoints, latLng);
        }
        return false;
    }

    public static boolean containsPoint(FenceInfo fenceInfo, LatLng latLng, Map map) {
        if(fenceInfo != null && latLng != null && map != null && !CollectionUtil.isEmpty(fenceInfo.polygon)) {
            List<LatLng> allPoints = new ArrayList<>(fenceInfo.polygon.size());
            for(FenceLatLng fenceLatLng : fenceInfo.polygon) {
                allPoints.add(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
            }
            return PolygonUtils.contains(map, allPoints, latLng);
        }
        return false;
    }

    /**
     * Draws only while enabled is true and a map exists.
     */
    public void updateFence(FenceInfo fence){
        if(map != null && enabled) {
            drawFence(fence);
        }
    }

    /**
     * Each non-empty fenceStyle field overrides the matching default. Integer.parseInt throws
     * NumberFormatException for a stroke width that is not an integer, and Color.parseColor throws
     * IllegalArgumentException for an unknown colour string.
     */
    public void applyStyle(PolygonOptions polygon, FenceInfo fenceInfo) {
        String fillC = fillColor;
        String strokeC = strokeColor;
        int strokeW = strokeWidth;

        if (fenceInfo != null && fenceInfo.fenceStyle != null){
            if(!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceFillColor)) {
                fillC = fenceInfo.fenceStyle.fenceFillColor;
            }

            if(!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeColor)) {
                strokeC = fenceInfo.fenceStyle.fenceStrokeColor;
            }

            if(!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeWidth)) {
                strokeW = Integer.parseInt(fenceInfo.fenceStyle.fenceStrokeWidth);
            }
        }

        // The width is multiplied by density as a float and not rounded, unlike dpToPx; for
        // example, width 1 at density 3 gives 3.0.
        polygon.fillColor(Color.parseColor(fillC)).strokeColor(Color.parseColor(strokeC)).strokeWidth(strokeW
                * DisplayUtil.getDensity(context));
    }

    public void clearFence() {
        if (map != null) {
            map.removeByTag(fenceKey);
            lastFenceId = "";
            map.removeByTag(additionalFenceKey);
        }
    }

    /**
     * currectLatLng must be non-null once any POI has base_info. On equal distances the later POI
     * wins because the test uses >=. The result is null when the list is empty or no entry has
     * base_info.
     */
    public RpcPoi findNearestPoi(LatLng currectLatLng, List<RpcPoi> pois) {
        RpcPoi nearestPoi = null;
        if (!CollectionUtil.isEmpty(pois)) {
            double mDistance = Double.MAX_VALUE;
            for (RpcPoi rpcPoi : pois) {
                if (rpcPoi.base_info == null) {
                    continue;
                }
                double distance = GeoUtils.calculateDistance(rpcPoi.base_info.lng, rpcPoi.base_info.lat,
                        currectLatLng.longitude, currectLatLng.latitude);
                // 小于等于为了防止poi列表中最后一条一个点都取不到
                if (mDistance >= distance) {
                    mDistance = distance;
                    nearestPoi = rpcPoi;
                }
            }
        }
        return nearestPoi;
    }


    /**
     * The first call creates the line with strokeWidth. Later calls keep the same line, move its
     * points and set its width from the distance.
     */
    public void drawLine(LatLng startLatLng, LatLng endLatLng) {
        if (map == null) return;

        List<LatLng> pointList = new ArrayList<>();
        pointList.add(startLatLng);
        pointList.add(endLatLng);

        if (lineOverlay == null) {
            LineOptions options = new LineOptions();
            options.lineType(4);
            options.color(Color.parseColor(strokeColor));
            options.points(pointList);
            options.width(dpToPx(context, strokeWidth));
            lineOverlay = map.addLine(options);
        } else {
            double distance = GeoUtils.calculateDistance(startLatLng.longitude, startLatLng.latitude,
                    endLatLng.longitude, endLatLng.latitude);

            // Line width narrows from 2dp at 80m to 0.5dp at 120m
            if (distance > 120) {
                lineOverlay.setWidth(dpToPx(context, 0.5f));
            } else if (distance < 80) {
                lineOverlay.setWidth(dpToPx(context, 2.0f));
            } else {
                // Worked example: 100 m gives v = 20, so the width is 2.0 − 20 × 1.5 / 40 = 1.25
                // dp.
                double v = distance - 80;
                lineOverlay.setWidth(dpToPx(context, 2.0f - (float) (v * 1.5 / 40)));
            }
            lineOverlay.setPoints(pointList);
        }
    }

    /**
     * Clearing lineOverlay makes the next drawLine create a fresh line.
     */
    public void clearLine() {
        if (lineOverlay != null) {
            if (map != null) {
                map.removeLine(lineOverlay);
            }
            lineOverlay = null;
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel; for example, 0.5 dp at density 3
     * gives (int)(1.5 + 0.5) = 2.
     */
    private int dpToPx(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Only an infenceAbsorb value of exactly 2 with a non-empty id counts.
     */
    public static boolean isAbsorbable(FenceInfo fence) {
        return fence != null && fence.infenceAbsorb == 2 && !TextUtils.isEmpty(fence.fenceId);
    }

    public static boolean hasId(FenceInfo fence) {
        return fence != null && !TextUtils.isEmpty(fence.fenceId);
    }

    /**
     * Returns -1 when the fence has no id. Otherwise it returns a zoom level based on the span of
     * the fence bounds, widened around their centre by the padding argument. A null Padding is
     * replaced by a default Padding.
     */
    public static float clampZoom(float currentZoom, Map map, LatLng padding,
                                  Padding options, FenceInfo fenceInfo) {
        if (!hasId(fenceInfo)) {
            return -1f;
        }

        Padding safeOptions = options;

        if (options == null) {
            safeOptions = new Padding();
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (FenceLatLng fenceLatLng : fenceInfo.polygon) {
            builder.include(new LatLng(fenceLatLng.lat, fenceLatLng.lng));
        }
        LatLngBounds bounds =
                MapUtils.getBoundsAroundCenter(builder.build(),
                        padding);
        // The corner points are built by crossing the latitude and longitude of the bounds, and
        // these are what calculateZoomToSpanLevel receives.
        LatLng southWest = new LatLng(bounds.northeast.latitude, bounds.southwest.longitude);
        LatLng northEast = new LatLng(bounds.southwest.latitude, bounds.northeast.longitude);
        float mapCurrentZoom = map.calculateZoomToSpanLevel(
                safeOptions.left, safeOptions.right, safeOptions.top, safeOptions.bottom,
                southWest, northEast);
        // Keep the current zoom when the fence zoom is valid and lower, otherwise use it capped at MAX_ZOOM
        if (!(mapCurrentZoom > 0 && mapCurrentZoom < currentZoom)) {
            // Worked examples with currentZoom 15: a fence zoom of 12 keeps 15; 19 gives 18; 16
            // gives 16; 0 or a negative value is returned unchanged because it is not above
            // MAX_ZOOM.
            if (mapCurrentZoom > MAX_ZOOM) {
                currentZoom = MAX_ZOOM;
            } else {
                currentZoom = mapCurrentZoom;
            }
        }

        return currentZoom;
    }
}
