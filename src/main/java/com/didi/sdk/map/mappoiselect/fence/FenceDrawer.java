/*
 * Draws the stored fence polygon and any additional fence polygons on a map, styles them, tests
 * points against a fence, draws a connector line whose width depends on distance, and computes
 * camera zoom levels that fit the fence. Fence data comes either as arguments (updateFences) or
 * from the FenceManager singleton (drawFences, setEnabled and the static helpers). The map tracks
 * polygons only by two tags, so each redraw removes a tag before adding to it. lastFenceId lets
 * updateFences skip rebuilding the main polygon when the same fence arrives again. The connector
 * is a single Line kept in polyline, created by the first drawLine and reused until removeLine.
 */
package com.didi.sdk.map.mappoiselect.fence;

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
import com.didi.sdk.map.mappoiselect.FenceManager;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.util.GeoUtils;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.ZoomConfig;
import com.didi.sdk.util.DisplayUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

public class FenceDrawer {

    /**
     * Mutable static default shared by every instance; applyStyle falls back to it, and drawLine
     * always uses it for the connector colour.
     */
    public static String strokeColor = "#801A40FF";

    /**
     * Tag for the main fence polygon; since polygons are tracked only by tag, every redraw removes
     * this tag before adding.
     */
    private static final String FENCE_KEY = "fencePolygon";
    /**
     * One tag is shared by all additional polygons, so a single removeByTag clears every one of
     * them.
     */
    private static final String ADDITIONAL_FENCE_KEY = "additionalfencePolygon";
    public static String fillColor = "#141A40FF";
    /**
     * Whole dp as a string; applyStyle multiplies it by screen density, so it must parse with
     * Integer.parseInt.
     */
    public static String strokeWidth = "1";
    /**
     * Upper bound that both calculateZoom overloads apply to the computed zoom.
     */
    private static final float MAX_ZOOM = 18;

    private Map map;
    private Context context;
    /**
     * Id of the main fence last drawn by updateFences, or empty for none; a case-insensitive match
     * lets updateFences skip rebuilding the polygon.
     */
    private String lastFenceId = "";
    /**
     * drawFences draws only while this is true.
     */
    private boolean enabled = true;
    private Line polyline;

    /**
     * Context and map are read once here. The map may be null, and each method that uses it either
     * checks it or runs only after a check.
     */
    public FenceDrawer(IDepartureParamModel departureParamModel) {
        context = departureParamModel.getContext();
        map = departureParamModel.getMap();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turning on redraws the main fence held by FenceManager. Turning off also clears
     * FenceManager's fence info, so hasFence and drawFences find nothing until new info is set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (map != null) {
            if (enabled) {
                FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
                if (null != fenceInfo && fenceInfo.drawFence != 0) {
                    PolygonOptions polygonOptions = new PolygonOptions();
                    for (FenceLatLng fenceLatLng : fenceInfo.polygon) {
                        LatLng p = new LatLng(fenceLatLng.lat, fenceLatLng.lng);
                        polygonOptions.add(p);
                    }
                    applyStyle(polygonOptions, fenceInfo);

                    map.removeByTag(FENCE_KEY);
                    map.addPolygon(FENCE_KEY, polygonOptions);
                }
            } else {
                FenceManager.getInstance().setFenceInfo(null);
                map.removeByTag(FENCE_KEY);
                lastFenceId = "";
                map.removeByTag(ADDITIONAL_FENCE_KEY);
            }
        }
    }

    /**
     * The main polygon is drawn only when fenceInfo is non-null, has a non-zero drawFence and a
     * non-empty fenceId; otherwise it is removed. Once the map is present, additional fences are
     * redrawn on every path.
     */
    public void updateFences(FenceInfo fenceInfo, ArrayList<FenceInfo> additional) {
        if (map == null) {
            return;
        }
        if (null != fenceInfo && fenceInfo.drawFence != 0 && !TextUtils.isEmpty(fenceInfo.fenceId)) {
            // the same fence is already drawn
            if (!TextUtils.isEmpty(lastFenceId) && lastFenceId.equalsIgnoreCase(fenceInfo.fenceId)) {
                // The main polygon stays as it is, but the additional list may still have changed,
                // so it is redrawn before returning.
                drawAdditionalFences(additional);
                return;
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            for (FenceLatLng fenceLatLng : fenceInfo.polygon) {
                LatLng p = new LatLng(fenceLatLng.lat, fenceLatLng.lng);
                polygonOptions.add(p);
            }
            applyStyle(polygonOptions, fenceInfo);

            map.removeByTag(FENCE_KEY);
            map.addPolygon(FENCE_KEY, polygonOptions);
            // Recording the id after the add sends the next call with this id down the early path
            // above.
            lastFenceId = fenceInfo.fenceId;
        } else {
            map.removeByTag(FENCE_KEY);
            lastFenceId = "";
        }
        drawAdditionalFences(additional);
    }

    /**
     * Both branches remove the old additional polygons first, so the given list fully replaces
     * what was shown. Entries that are null, have drawFence 0 or have an empty fenceId are
     * skipped.
     */
    private void drawAdditionalFences(List<FenceInfo> additional) {
        if (CollectionUtil.isEmpty(additional)) {
            map.removeByTag(ADDITIONAL_FENCE_KEY);
        } else {
            map.removeByTag(ADDITIONAL_FENCE_KEY);
            for (FenceInfo ext : additional) {
                if (null != ext && ext.drawFence != 0 && !TextUtils.isEmpty(ext.fenceId)) {
                    PolygonOptions additionalPolygonOptions = new PolygonOptions();
                    for (FenceLatLng f : ext.polygon) {
                        LatLng p = new LatLng(f.lat, f.lng);
                        additionalPolygonOptions.add(p);
                    }
                    applyStyle(additionalPolygonOptions, ext);
                    map.addPolygon(ADDITIONAL_FENCE_KEY, additionalPolygonOptions);
                }
            }
        }
    }

    /**
     * Returns false when the polygon is empty or the map is null. Otherwise the points are
     * converted to LatLng and the test is left to PolygonUtils.contains with the map.
     */
    public boolean isInsideFence(FenceInfo fenceInfo, LatLng position) {
        boolean containsPoint = false;
        if (!CollectionUtil.isEmpty(fenceInfo.polygon) && map != null) {
            List<LatLng> lc = new ArrayList<>(fenceInfo.polygon.size());
            for (FenceLatLng f : fenceInfo.polygon) {
                lc.add(new LatLng(f.lat, f.lng));
            }
            containsPoint = PolygonUtils.contains(map, lc, position);
        }
        return containsPoint;
    }

    /**
     * Redraws from FenceManager's stored data; unlike updateFences, it neither reads nor changes
     * lastFenceId.
     */
    public void drawFences() {
        if (map != null && enabled) {
            drawFence(FenceManager.getInstance().getFenceInfo());
            drawAdditionalFences(FenceManager.getInstance().getAdditionalFences());
        }
    }

    private void drawFence(FenceInfo fenceInfo) {
        if (null != fenceInfo && fenceInfo.drawFence != 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (FenceLatLng fenceLatLng : fenceInfo.polygon) {
                LatLng p = new LatLng(fenceLatLng.lat, fenceLatLng.lng);
                polygonOptions.add(p);
            }
            applyStyle(polygonOptions, fenceInfo);

            map.removeByTag(FENCE_KEY);
            map.addPolygon(FENCE_KEY, polygonOptions);
        }
    }

    /**
     * Each non-empty field of the fence's own style overrides the matching static default.
     * Color.parseColor throws IllegalArgumentException for an unknown colour, and Integer.parseInt
     * throws NumberFormatException for a non-integer width such as "1.5".
     */
    public void applyStyle(PolygonOptions polygonOptions, FenceInfo fenceInfo) {
        String finalFillColor = fillColor;
        String finalStrokeColor = strokeColor;
        String finalstrokeWidth = strokeWidth;
        if (fenceInfo != null && fenceInfo.fenceStyle != null) {
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceFillColor)) {
                finalFillColor = fenceInfo.fenceStyle.fenceFillColor;
            }
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeColor)) {
                finalStrokeColor = fenceInfo.fenceStyle.fenceStrokeColor;
            }
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeWidth)) {
                finalstrokeWidth = fenceInfo.fenceStyle.fenceStrokeWidth;
            }
        }

        // Width in pixels is dp times density as a float; for example, width "1" at density 3
        // gives 3.0.
        polygonOptions.fillColor(Color.parseColor(finalFillColor))
                .strokeColor(Color.parseColor(finalStrokeColor))
                .strokeWidth(
                        Integer.parseInt(finalstrokeWidth) * DisplayUtil.getDensity(context));
    }

    /**
     * Unlike setEnabled(false), this leaves FenceManager's data and the enabled flag untouched, so
     * drawFences can show the fences again.
     */
    public void clear() {
        if (null != map) {
            map.removeByTag(FENCE_KEY);
            lastFenceId = "";
            map.removeByTag(ADDITIONAL_FENCE_KEY);
        }
    }

    /**
     * Returns null for a null or empty list, or when no entry has base_info. Because the test is
     * >=, the later POI in the list wins on equal distances.
     */
    public RpcPoi findNearestPoi(LatLng center, List<RpcPoi> pois) {
        RpcPoi mRpcPoi = null;
        double minDistance = Double.MAX_VALUE;

        if (!CollectionUtil.isEmpty(pois)) {
            for (RpcPoi rpcPoi : pois) {
                if (rpcPoi.base_info != null) {
                    double distance = GeoUtils.distance(rpcPoi.base_info.lng, rpcPoi.base_info.lat,
                            center.longitude, center.latitude);
                    if (minDistance >= distance) {
                        minDistance = distance;
                        mRpcPoi = rpcPoi;
                    }
                }
            }
        }
        return mRpcPoi;
    }

    /**
     * The first call only creates the line at 2 dp. Later calls move the existing line to the new
     * end points and rescale its width by distance.
     */
    public void drawLine(LatLng from, LatLng end) {
        if (map == null) {
            return;
        }
        ArrayList<LatLng> line = new ArrayList<>();
        line.add(from);
        line.add(end);

        if (polyline == null) {
            LineOptions polylineOptions = new LineOptions();
            polylineOptions.type(4);
            polylineOptions.color(Color.parseColor(strokeColor));
            polylineOptions.points(line);
            polylineOptions.width(dpToPx(context, 2f));
            polyline = map.addLine(polylineOptions);
        } else {
            // the line gets thinner as the distance grows from 80 to 120
            double distance = GeoUtils.distance(from.longitude, from.latitude, end.longitude, end.latitude);
            if (distance > 120) {
                polyline.setWidth(dpToPx(context, 0.5f));
            } else if (distance < 80f) {
                polyline.setWidth(dpToPx(context, 2f));
            } else {
                // For example, distance 100 gives 2 - 1.5 * 20 / 40 = 1.25 dp, which at density 2
                // becomes (int)(2.5 + 0.5) = 3 px.
                polyline.setWidth(
                        dpToPx(context, 2f - (float) (1.5 * (distance - 80f) / 40f)));
            }
            polyline.setPoints(line);
        }
    }

    public void removeLine() {
        if (polyline != null) {
            if (map != null) {
                map.remove(polyline);
            }
            polyline = null;
        }
    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 0.5 dp at density 3 gives
     * (int)(1.5 + 0.5) = 2.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 当前是否被围栏吸住
     */
    public static boolean isAbsorbed() {
        // True only when infenceAbsorb equals 2 and fenceId is non-empty.
        FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
        return (null != fenceInfo && fenceInfo.infenceAbsorb == 2 && !TextUtils.isEmpty(fenceInfo.fenceId))
                ? true
                : false;
    }

    /**
     * True whenever stored fence info has a non-empty id, regardless of drawFence. Both
     * calculateZoom overloads return -1 when this is false.
     */
    public static boolean hasFence() {
        FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
        return (null != fenceInfo && !TextUtils.isEmpty(fenceInfo.fenceId)) ? true : false;
    }

    /**
     * Fits the stored fence's bounds, as returned by MapUtils.getBoundsAroundCenter with cameraX,
     * into the padded view. A null padding becomes a default Padding.
     */
    public static float calculateZoom(Map map, LatLng cameraX, Padding paddingParam) {
        if (!hasFence()) {
            return -1;
        }
        if (paddingParam == null) {
            paddingParam = new Padding();
        }
        FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (FenceLatLng rgp : fenceInfo.polygon) {
            LatLng latLng = new LatLng(rgp.lat, rgp.lng);
            builder.include(latLng);
        }
        LatLngBounds boundsByPolygon = MapUtils.getBoundsAroundCenter(builder.build(), cameraX);
        // These are the north-west and south-east corners of the bounds, which is the pair
        // calculateZoomToSpanLevel receives.
        LatLng tbr = new LatLng(boundsByPolygon.northeast.latitude, boundsByPolygon.southwest.longitude);
        LatLng bbr = new LatLng(boundsByPolygon.southwest.latitude, boundsByPolygon.northeast.longitude);
        float calZoom = map.calculateZoomToSpanLevel(paddingParam.left, paddingParam.right,
                paddingParam.top, paddingParam.bottom, tbr, bbr);
        float minZoom = ZoomConfig.getFenceStart();
        // Positive results below ZoomConfig.getFenceStart() are raised to it, and results above
        // MAX_ZOOM are lowered to it, so 19 gives 18. Zero or negative results pass through
        // unchanged.
        if (calZoom > 0 && calZoom < minZoom) {
            calZoom = minZoom;
        } else if (calZoom > MAX_ZOOM) {
            calZoom = MAX_ZOOM;
        }
        return calZoom;
    }

    /**
     * Returns -1 when there is no fence. The camera only zooms out to fit the fence and never
     * zooms in beyond currentZoom; a calZoom that is not positive keeps currentZoom.
     */
    public static float calculateZoom(float currentZoom, Map map, LatLng cameraX, Padding paddingParam) {
        if (!hasFence()) {
            return -1;
        }
        if (paddingParam == null) {
            paddingParam = new Padding();
        }
        FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (FenceLatLng rgp : fenceInfo.polygon) {
            LatLng latLng = new LatLng(rgp.lat, rgp.lng);
            builder.include(latLng);
        }
        LatLngBounds boundsByPolygon = MapUtils.getBoundsAroundCenter(builder.build(), cameraX);
        LatLng tbr = new LatLng(boundsByPolygon.northeast.latitude, boundsByPolygon.southwest.longitude);
        LatLng bbr = new LatLng(boundsByPolygon.southwest.latitude, boundsByPolygon.northeast.longitude);
        float calZoom = map.calculateZoomToSpanLevel(paddingParam.left, paddingParam.right,
                paddingParam.top, paddingParam.bottom, tbr, bbr);
        // Only a zoom that is positive and below the current one replaces it, capped at MAX_ZOOM;
        // otherwise the current zoom is kept. Example: current 16, calZoom 14 gives 14; calZoom 17
        // gives 16; calZoom 19 gives 16.
        if (calZoom > 0 && calZoom < currentZoom) {
            // calZoom is already below currentZoom here, so this cap only takes effect when
            // currentZoom is above 18. For example, current 20 with calZoom 19 gives 18.
            if (calZoom > MAX_ZOOM) {
                currentZoom = MAX_ZOOM;
            } else {
                currentZoom = calZoom;
            }
        }
        return currentZoom;
    }
}
