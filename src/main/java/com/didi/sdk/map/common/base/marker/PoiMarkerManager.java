/*
 * Keeps the PoiMarker objects drawn on the map in step with a list of nearby pois. updateMarkers
 * drops markers whose location left the data, reuses markers at unchanged locations and creates
 * the rest. It then refreshes every marker, flags in-range ones, lays them out with
 * FenceLayoutHelper, shows them and pushes their screen rects to the map. Other methods look
 * markers up by location, set selection on every marker, and pick the nearest poi by on-screen
 * pixel distance. All of them share the markers list; disable empties it and makes findNearestPoi
 * return null from then on.
 */
package com.didi.sdk.map.common.base.marker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.MapDisplayUtil;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.SensingDistanceUtils;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.layout.collision.Bounds;
import com.didi.sdk.map.common.base.marker.MarkerModel.PoiMarker;
import com.didi.sdk.map.common.base.bubble.layout.FenceLayoutHelper;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.util.DisplayUtil;
import com.didi.sdk.util.collection.CollectionUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoiMarkerManager {
    public static final int  MAX_MARKERS = 15;
    private               MapHost               presenter;
    private               Context               context;
    private               Map                   map;
    /**
     * Owned by this manager; clear() is called on each marker when it leaves the list.
     */
    private               List<PoiMarker> markers;

    private final String tag = PoiMarkerManager.class.getSimpleName();

    /**
     * Read only by findNearestPoi; disable sets it false and nothing in this class sets it back.
     */
    private boolean enabled = true;
    /**
     * Rebuilt from scratch by updateTouchRects on each successful update.
     */
    List<Rect> touchRects = new ArrayList<>();

    /**
     * Only takes effect on the next FenceLayoutHelper.arrange call inside updateMarkers.
     */
    private boolean clickable = true;

    public PoiMarkerManager(MapHost presenter) {
        this.presenter = presenter;
        this.context = presenter.getContext();
        this.map = presenter.getMap();
        markers = new ArrayList<PoiMarker>();
    }
    
    /**
     * 更新显示layer
     * @param poiList 周边数据
     */
    public void updateMarkers(List<RpcPoi> poiList, PoiMarker.Listener poiMarkerListener, RpcPoi specPoiResult,
                              String gpsType, FenceInfo fenceInfo, CommonAddressResult commonAddressResult, float minZoomLimit, boolean isMultiLine) {

        // An empty poiList or gpsType skips to clearMarkers at the end, removing every marker.
        if (!CollectionUtil.isEmpty(poiList) && !TextUtils.isEmpty(gpsType)) {
            // 地图overview异常值判断
            if (map.getCameraPosition() == null) {
                // Without a camera position the current markers are left untouched.
                return;
            }
            // 缩放级别低，层级变高，隐藏自定义上车点
            if (map.getCameraPosition().zoom < minZoomLimit
                    && FenceDrawer.hasId(fenceInfo)) {
                // Computed before poiList.clear(), because after clearing the containment check
                // could never succeed.
                boolean isContainCommonAddr = commonAddressResult != null && commonAddressResult.getPoi() != null
                        && MapDisplayUtil.containsSameLocation(poiList, commonAddressResult.getPoi());
                // Mutates the caller's list in place, so the caller also sees the trimmed data.
                poiList.clear();
                if (commonAddressResult != null && commonAddressResult.isSelected() && commonAddressResult.getPoi() != null
                        && isContainCommonAddr) {
                    poiList.add(commonAddressResult.getPoi());
                }
            }

            // remove old markers of no data
            for (Iterator<PoiMarker> it = markers.iterator(); it.hasNext();) {
                PoiMarker m = it.next();
                if (m != null && !MapDisplayUtil.containsSameLocation(poiList, m.getPoi())) {
                    it.remove();
                    m.clear();
                }
            }
            
            // The camera target marks a marker as in range when it sits at the same location.
            LatLng cameraCenter = map != null ? map.getCameraPosition().target : null;

            for (RpcPoi item : poiList) {
                // A marker already at this location is reused: only its poi changes, while its
                // name and listener stay as they were.
                PoiMarker bubblePoiMarker = markerAt(new LatLng(item.base_info.lat, item.base_info.lng));
                if (bubblePoiMarker != null) {
                    bubblePoiMarker.setPoi(item);
                    continue;
                }

                PoiMarker mapMarker = new PoiMarker(context, map, presenter.getDensity());
                mapMarker.setPoi(item);

                RpcPoiBaseInfo baseInfo = item.base_info;
                // isMultiLine selects short_name; otherwise displayname is shown.
                mapMarker.setName(isMultiLine ? baseInfo.short_name : baseInfo.displayname);

                mapMarker.setListener(poiMarkerListener);
                mapMarker.setLatLng(item.base_info.lat, item.base_info.lng);
                markers.add(mapMarker);
            }

            // The list can be empty here, for example when the low-zoom branch cleared poiList and
            // no selected common address was kept.
            if (CollectionUtil.isEmpty(markers)) {
                return;
            }

            List<Bounds> bounds = new ArrayList<Bounds>();
            for (PoiMarker marker : markers) {
                if (!marker.hasMarker()) {
                    // Markers without an underlying map marker get their position reapplied before
                    // refresh.
                    marker.setLatLng(marker.getLat(), marker.getLng());
                }

                marker.refresh();

                boolean isCurAddr = specPoiResult != null && specPoiResult.base_info != null
                        && GeoUtils.isSameLocation(new LatLng(specPoiResult.base_info.lat, specPoiResult.base_info.lng), new LatLng(marker.getLat(), marker.getLng()));
                // In range when the marker is at the camera center or at the location of
                // specPoiResult.
                marker.setInRange(GeoUtils.isSameLocation(cameraCenter, new LatLng(marker.getLat(), marker.getLng())) || isCurAddr);

                // Each PoiMarker is passed as a Bounds, so the layout works on the markers
                // themselves.
                bounds.add(marker);
            }

            // Layout uses the screen width in pixels, the fence and the clickable flag.
            FenceLayoutHelper.arrange(bounds, context.getResources().getDisplayMetrics().widthPixels, fenceInfo, clickable);
            showVisibleMarkers();

            // Touch rects are taken after layout and visibility, so they reflect the final marker
            // positions.
            updateTouchRects();
            return;
        }
        // 清除所有 marker
        clearMarkers();
    }

    /**
     * 显示所有已创建的marker
     */
    public void showVisibleMarkers() {
        if (!CollectionUtil.isEmpty(markers)) {
            for (PoiMarker item : markers) {
                if (item == null || !item.hasMarker()) {
                    continue;
                }
                item.setMarkerVisible(true);
            }
        }
    }

    /**
     * If no marker has a map object, the map's rects are not updated and the earlier set remains.
     */
    private void updateTouchRects() {
        touchRects.clear();
        if (!CollectionUtil.isEmpty(markers)) {
            for (PoiMarker item : markers) {
                if (item == null || !item.hasMarker()) {
                    continue;
                }
                touchRects.add(item.getMarkerRect());
            }
        }

        if (touchRects.size() > 0 && map != null) {
            Rect[] rects = new Rect[touchRects.size()];
            map.setMarkerRects(touchRects.toArray(rects));
        }
    }

    /**
     * Calls clear() on each marker before emptying the list.
     */
    public void clearMarkers() {
        if (CollectionUtil.isEmpty(markers)) {
            return;
        }
        for (PoiMarker item : markers) {
            if (item != null) {
                item.clear();
            }
        }
        markers.clear();
    }

    /**
     * Also clears every marker, so nothing stays on the map once the manager is disabled.
     */
    public void disable() {
        enabled = false;
        clearMarkers();
    }

    /*
     * 获取离center最近的预先设置的周边的上车点
     */
    public RpcPoi findNearestPoi(LatLng center, List<RpcPoi> nearbyPoiData, int cityId, String name, float minZoomLimit) {
        if (!enabled) {
            return null;
        }
        if (CollectionUtil.isEmpty(nearbyPoiData) || map.getCameraPosition() == null) {
            return null;
        }

        if (map.getCameraPosition().zoom < minZoomLimit) {
            return null;
        }

        RpcPoi result = null;
        double minDistance = Double.MAX_VALUE;
        for (RpcPoi item : nearbyPoiData) {
            double distance = pixelDistance(new LatLng(item.base_info.lat, item.base_info.lng), center);

            if (SensingDistanceUtils.isWithinDistance(distance, cityId, context, name)) {
                if (distance < minDistance) {
                    minDistance = distance;
                    result = item;
                }
            }
        }
        return result;
    }

    public List<PoiMarker> getMarkers() {
        return markers;
    }

    /**
     * Only markers whose map object exists and is visible contribute their poi, in list order.
     */
    public List<RpcPoi> getVisiblePois() {
        List<RpcPoi> pois = new ArrayList<RpcPoi>();
        if (!CollectionUtil.isEmpty(markers)) {
            for (PoiMarker item : markers) {
                if (item != null && item.getMarker() != null && item.getMarker().isVisible()) {
                    pois.add(item.getPoi());
                }
            }
        }
        return pois;
    }

    /**
     * Euclidean distance in screen pixels between the projected points; for example, (0,0) and
     * (3,4) give 5. Returns -1 when the map has no projection.
     */
    private double pixelDistance(LatLng a, LatLng b) {
        Projection proj = map.getProjection();
        if (proj == null) {
            return -1;
        }

        PointF p1 = proj.toScreenLocation(a);
        PointF p2 = proj.toScreenLocation(b);
        return Math.sqrt(Math.pow(Math.abs(p1.x - p2.x), 2) + Math.pow(Math.abs(p1.y - p2.y), 2));
    }

    private boolean isNear(double distance, int cityId) {
        if (distance < 0) {
            return false;
        }

        MapDisplayUtil.debugLog(tag, "isNear--times=" + cityId + "--rate=" + MapDisplayUtil.getDistanceLimit(cityId));
        return (distance / DisplayUtil.getDensity(context)) <= MapDisplayUtil.getDistanceLimit(cityId);
    }

    private boolean isSamePoi(RpcPoi p1, RpcPoi p2) {
        if (p1 == null || p2 == null) {
            return p1 == p2;
        }

        if (Double.compare(p1.base_info.lat, p2.base_info.lat) != 0 || Double.compare(p1.base_info.lng, p2.base_info.lng) != 0) {
            return false;
        }
        return true;
    }

    /**
     * 刷新点位marker
     */
    public void refreshMarkers() {
        if (CollectionUtil.isEmpty(markers)) {
            return;
        }
        for (PoiMarker m : markers) {
            if (m.hasMarker()) {
                m.redraw();
            }
        }
    }

    /**
     * Matches by GeoUtils.isSameLocation against each marker's stored lat/lng.
     */
    public boolean hasMarkerAt(LatLng p) {
        if (p == null || CollectionUtil.isEmpty(markers)) {
            return false;
        }

        for (PoiMarker m : markers) {
            if (GeoUtils.isSameLocation(p, new LatLng(m.getLat(), m.getLng()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first marker at the same location; updateMarkers relies on it to reuse markers.
     */
    public PoiMarker markerAt(LatLng p) {
        if (p == null || CollectionUtil.isEmpty(markers)) {
            return null;
        }

        for (PoiMarker m : markers) {
            if (GeoUtils.isSameLocation(p, new LatLng(m.getLat(), m.getLng()))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Does nothing when no drawn marker exists at p.
     */
    public void deselectMarkerAt(LatLng p) {
        PoiMarker mapMarker = markerAt(p);
        if (mapMarker != null && mapMarker.hasMarker()) {
            mapMarker.deselect();
        }
    }

    /**
     * Answers from whether a drawn marker exists at p; the marker's selection state is not read.
     */
    public boolean isSelectedAt(LatLng p) {
        PoiMarker mapMarker = markerAt(p);
        return mapMarker != null && mapMarker.hasMarker();
    }

    public void setAllSelected(boolean select) {
        if(markers != null) {
            for (PoiMarker m: markers) {
                if(m != null) {
                    m.setSelected(select);
                }
            }
        }
    }

    /**
     * 选中某个marker
     */
    public void selectMarkerAt(LatLng p) {
        PoiMarker mapMarker = markerAt(p);
        if (mapMarker != null && mapMarker.hasMarker()) {
            setAllSelected(true);
            mapMarker.setSelected(false);
            refreshMarkers();
        } else {
            setAllSelected(true);
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
