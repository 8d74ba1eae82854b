/*
 * Keeps the map's recommended departure-point markers in step with a list of RpcPoi entries.
 * updatePois drops markers whose poi has left the list and creates markers for new pois. It then
 * refreshes each marker's animation and selected state, lays them out through OverlapResolver,
 * shows the added ones and passes their bounds to the map as exclusion rects. onPoisChanged feeds
 * it the store's recommended start points plus the poi that nearestPoi finds closest to the camera
 * target in screen pixels. disable clears every marker and makes nearestPoi and selectPoiAt do
 * nothing until onPoisChanged sets enabled again.
 */
package com.didi.sdk.map.mappoiselect.marker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.noticeLayout;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.callback.MarkerCallback;
import com.didi.sdk.map.mappoiselect.config.DepartureConfig;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureItem;
import com.didi.sdk.map.mappoiselect.marker.item.DepartureMarkerItem;
import com.didi.sdk.map.mappoiselect.recommend.layout.OverlapResolver;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.util.DepartureUtils;
import com.didi.sdk.map.mappoiselect.util.GeoUtils;
import com.didi.map.sdk.fullscreen.ScreenUtils;
import com.didi.sdk.util.collection.CollectionUtils;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DepartureMarkerManager {
    /**
     * Below this camera zoom nearestPoi returns null, and unless low-zoom pois are enabled in
     * config, updatePois keeps only the current recommended address poi.
     */
    public final static int ZOOM_THRESHOLD = 15;
    private final String TAG = DepartureMarkerManager.class.getSimpleName();
    /**
     * Markers currently managed, in creation order; findItem and containsPoint return the first
     * one matching by location.
     */
    private List<DepartureMarkerItem> items;
    private Context context;
    private Map map;
    /**
     * Cleared by disable and set by onPoisChanged; while false, nearestPoi yields null and
     * selectPoiAt returns at once.
     */
    private boolean enabled = true;
    /**
     * Bounds of the added markers, rebuilt by updateRects after each update.
     */
    List<Rect> rects = new ArrayList<>();

    public MarkerCallback getCallback() {
        return callback;
    }

    public void setCallback(MarkerCallback callback) {
        this.callback = callback;
    }

    private MarkerCallback callback;

    public DepartureMarkerManager(IDepartureParamModel paramModel) {
        // Only the application context is kept; it supplies resources and screen width.
        this.context = paramModel.getContext().getApplicationContext();
        this.map = paramModel.getMap();
        items = new ArrayList<>();
    }

    public void updatePois(List<RpcPoi> poiList, DepartureMarkerItem.UiInfo uiInfo,
                           RpcPoi nearestPoi) {
        // An empty list, or the recommend feature being off, clears every marker before returning.
        if (CollectionUtils.isEmpty(poiList)
                || !DepartureUtils.isRecommendPoiEnabled()) {
            removeAllMarkers();
            return;
        }
        // With no camera position, existing markers are left untouched.
        if (map.getCameraPosition() == null) {
            return;
        }

        // Below the zoom threshold only the departure address poi is kept
        if (map.getCameraPosition().zoom < ZOOM_THRESHOLD && !DepartureConfig.isLowZoomPoiEnabled()) {
            // The caller's list is cleared in place, so the caller sees this change too.
            poiList.clear();
            CommonAddressResult result = DepartureLocationStore.getInstance()
                    .getCurrentAddress();
            if (result != null && result.isRecommend()
                    && result.getPoi() !=
                    null) {
                poiList.add(result.getPoi());
            }
        }

        // Stale markers are removed first so hasItemForPoi below only matches markers that are
        // kept.
        Iterator<DepartureMarkerItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DepartureMarkerItem departureMarkerItem = iterator.next();
            if (departureMarkerItem != null && !DepartureUtils.containsPoi(
                    poiList, departureMarkerItem.getPoi())) {
                iterator.remove();
                departureMarkerItem.remove();
            }
        }
        LatLng currentTarget = map != null ? map.getCameraPosition().target : null;


        boolean isMove = DepartureLocationStore.getInstance().isMoving();
        // If a marker already sits at the camera target, isMove is forced false so markers reset
        // instead of animating.
        DepartureMarkerItem targetItem = findItem(map.getCameraPosition().target);

        if (targetItem != null) {
            isMove = false;
        }

        // A marker is created only for a poi that has no matching item yet, so repeated calls
        // don't duplicate markers.
        for (RpcPoi poi : poiList) {
            if (!DepartureUtils.hasItemForPoi(items, poi)) {
                DepartureMarkerItem item = new DepartureMarkerItem(context, map);
                item.setPoi(poi);
                item.setName(poi.base_info.displayname);

                item.setUiInfo(uiInfo);
                item.setMoving(isMove);
                item.setPosition(poi.base_info.lat, poi.base_info.lng);
                items.add(item);
            }
        }


        // Returning here skips updateRects, so the exclusion rects last sent to the map stay in
        // place.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        List<DepartureItem> list = new ArrayList<>();
        for (DepartureMarkerItem item : items) {
            // Markers not yet added to the map get the moving flag and their position applied
            // again before refresh.
            if (!item.isAdded()) {
                item.setMoving(isMove);
                item.setPosition(item.getLat(), item.getLng());
            }

            item.refresh();
            if (isMove) {
                item.animateTo(new LatLng(item.getLat(), item.getLng()));
            } else {
                item.reset();
            }

            // A marker is selected when it is at the camera target or at the location of
            // nearestPoi, so a poi snapped to by distance is highlighted even if the camera sits
            // slightly off it.
            boolean isSamePoi = false;
            if (nearestPoi != null && nearestPoi.base_info != null) {
                isSamePoi = GeoUtils.isSameLocation(new LatLng(nearestPoi.base_info.lat,
                                nearestPoi.base_info.lng),
                        new LatLng(item.getLat(), item.getLng()));
            }

            item.setSelected(GeoUtils.isSameLocation(currentTarget,
                    new LatLng(item.getLat(), item.getLng())) ||
                    isSamePoi);
            list.add(item);
        }

        // Overlap is resolved against the screen width in pixels before the markers are displayed.
        OverlapResolver.resolveLayout(list, context.getResources().getDisplayMetrics()
                .widthPixels);
        showPendingMarkers();
        updateRects();
    }


    /**
     * Only markers already added to the map are displayed; others are skipped.
     */
    public void showPendingMarkers() {
        if (!CollectionUtils.isEmpty(items)) {
            for (DepartureMarkerItem item : items) {
                if (item != null && item.isAdded()) {
                    item.display(true);
                }
            }
        }
    }

    private void updateRects() {
        rects.clear();
        if (!CollectionUtils.isEmpty(items)) {
            for (DepartureMarkerItem item : items) {
                if (item != null && item.isAdded()) {
                    rects.add(item.getBounds());
                }
            }
        }

        // With no added markers setExcludeRects is not called, so the map keeps whatever rects it
        // had.
        if (rects.size() > 0 && map != null) {
            Rect[] rectsHin = new Rect[rects.size()];
            map.setExcludeRects(rects.toArray(rectsHin));
        }
    }


    public void removeAllMarkers() {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        for (DepartureMarkerItem departureMarkerItem : items) {
            if (departureMarkerItem != null) {
                departureMarkerItem.remove();
            }
        }
        items.clear();

    }

    public void disable() {
        enabled = false;
        removeAllMarkers();
    }

    public void onPoisChanged(DepartureMarkerItem.UiInfo uiInfo) {
        enabled = true;
        if (DepartureUtils.isRecommendPoiEnabled()) {
            List<RpcPoi> pois = DepartureLocationStore.getInstance()
                    .getRecStartPoints();
            RpcPoi nearsetPoi = map != null && map.getCameraPosition() != null &&
                    map.getCameraPosition().target != null ?
                    nearestPoi(map.getCameraPosition().target, pois) :
                    null;
            updatePois(pois, uiInfo, nearsetPoi);
        }
    }

    /**
     * Picks the poi with the smallest screen distance to the target among those that isNear
     * accepts, keeping the earlier poi on a tie. For example, with width 1080 and near rate 0.1,
     * pois at 80 px and 50 px both pass, and the 50 px one is returned.
     */
    public RpcPoi nearestPoi(LatLng targetLatLng, List<RpcPoi> pois) {
        if (!enabled || CollectionUtils.isEmpty(pois) ||
                map.getCameraPosition() == null) {
            return null;
        }

        if (map.getCameraPosition().zoom < ZOOM_THRESHOLD) {
            return null;
        }

        double diff = Double.MAX_VALUE;
        RpcPoi nearbyPoi = null;
        for (RpcPoi poi : pois) {
            double distance = distancePx(new LatLng(poi.base_info.lat, poi.base_info.lng), targetLatLng);
            if (isNear(distance) && distance < diff) {
                nearbyPoi = poi;
                diff = distance;
            }
        }
        return nearbyPoi;
    }

    /**
     * Returns the live list, not a copy, so callers share the manager's state.
     */
    public List<DepartureMarkerItem> getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns -1 when the map has no projection; isNear treats any negative distance as not near.
     */
    private double distancePx(LatLng s, LatLng e) {
        noticeLayout layer = map.getProjection();
        if (layer == null) {
            return -1;
        }
        PointF ss = layer.toScreenLocation(s);
        PointF es = layer.toScreenLocation(e);
        return Math.sqrt(Math.pow(Math.abs(ss.x - es.x), 2.00d) + Math.pow(Math.abs(ss.y - es.y),
                2.00d));
    }

    private boolean isNear(double distance) {
        if (distance < 0) {
            return false;
        }
       DepartureUtils.log(TAG, "isNear--times=" + DepartureLocationStore
                .getInstance().getMapDragTimes() + "--rate=" + DepartureUtils
                .getNearRate());
        // Distance is compared relative to the screen size
        return distance / ScreenUtils.getScreenWidth(context) <=
                DepartureUtils.getNearRate();
    }

    private boolean isSamePoi(RpcPoi p1, RpcPoi p2) {
        if (p1 == null || p2 == null) {
            return p1 == p2;
        }
        return Double.compare(p1.base_info.lat, p2.base_info.lng) == 0 &&
                Double.compare(p1.base_info.lat, p2.base_info.lng) == 0;
    }


    /**
     * Resets only markers that are added to the map.
     */
    public void resetSelected() {
        if (!CollectionUtils.isEmpty(items)) {
            for (DepartureMarkerItem item : items) {
                if (item.isAdded()) {
                    item.reset();
                }
            }
        }
    }

    /**
     * Check whether the point lies within range of a marker item's location.
     * @param point the location to check
     * @return true if point is in range of a marker item.
     */
    public boolean containsPoint(LatLng point) {
        if (point == null || CollectionUtils.isEmpty(items)) {
            return false;
        }

        for (DepartureMarkerItem item : items) {
            if (GeoUtils.isSameLocation(point, new LatLng(item.getLat(),
                    item.getLng()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item whose location matches point by GeoUtils.isSameLocation, or null when
     * point is null or there are no items.
     */
    public DepartureMarkerItem findItem(LatLng point) {
        if (point == null || CollectionUtils.isEmpty(items)) {
            return null;
        }
        for (DepartureMarkerItem item : items) {
            if (GeoUtils.isSameLocation(point, new LatLng(item.getLat(),
                    item.getLng()))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Hides the marker at point only if one exists and is added.
     */
    public void hideItemAt(LatLng point) {
        DepartureMarkerItem item = findItem(point);
        if (item != null && item.isAdded()) {
            item.hide();
        }
    }

    /**
     * A null ignoreItem applies the visibility to every marker; otherwise the marker equal to it
     * is left unchanged.
     */
    public void setMarkersVisible(boolean isVisible, DepartureMarkerItem ignoreItem) {
        if (items != null) {
            for (DepartureMarkerItem item : items) {
                if (item != null) {
                    if (ignoreItem == null || !ignoreItem.equals(item)) {
                        item.setVisible(isVisible);
                    }
                }
            }
        }
    }

    /**
     * Hides the added marker at point, shows all others and then resets the added markers; if no
     * added marker is there, every marker is shown.
     */
    public void selectPoiAt(LatLng point) {
        if (!isEnabled()) {
            return;
        }
        DepartureMarkerItem selectItem = findItem(point);
        if (selectItem != null && selectItem.isAdded()) {
            setMarkersVisible(true, selectItem);
            selectItem.setVisible(false);
            resetSelected();

        } else {
            setMarkersVisible(true, null);
        }
    }
}
