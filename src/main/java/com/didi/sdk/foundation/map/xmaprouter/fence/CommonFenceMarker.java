/*
 * Draws task fences on the map as a filled polygon plus an optional view marker per fence, and
 * keeps them in step with fresh data. showFenceMarkers rebuilds the whole set: it reuses unchanged
 * items, redraws changed ones, and drops the ones that were not sent again. showFence redraws a
 * single fence that is already listed. Both run their work as posts to a main-looper Handler and
 * share fenceList, selectedItem and currentFenceId with the selection and lookup methods. The
 * selected look is chosen when an item is built, by matching its fence id against currentFenceId;
 * clearSelected restores the normal look right away.
 */
package com.didi.sdk.foundation.map.xmaprouter.fence;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.didi.common.map.util.CollectionUtil;
import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.data.FenceData;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;
import com.didi.sdk.foundation.map.xmaprouter.marker.ViewMarkerFactory;
import com.didi.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CommonFenceMarker extends BaseMapRouter {
    /**
     * Item last drawn with the selected style; clearSelected uses it to restore normal colours and
     * the normal marker.
     */
    private CommonFenceMarker.FenceItem selectedItem;
    /**
     * Fence id that newly built items are matched against to decide whether they start selected;
     * an empty value means no selection.
     */
    private String currentFenceId;
    private static final String TAG = "CommonFenceMarker";
    /**
     * Set by showFenceMarkers; the marker click handlers built by showFence read this field at
     * click time.
     */
    private OnFenceSelectedListener listener;
    /**
     * Main-looper handler, so the overlay work in showFence and showFenceMarkers runs on the main
     * thread in the order the calls were posted.
     */
    private final Handler handler;
    /**
     * Items currently drawn on the map, in insertion order; findFenceAt and isFirstFenceVisible
     * depend on this order.
     */
    private final List<CommonFenceMarker.FenceItem> fenceList;

    public CommonFenceMarker(Context context, BaseMapRouter.MapProvider config) {
        super(context, config);
        this.selectedItem = null;
        this.handler = new Handler(Looper.getMainLooper());
        this.fenceList = new ArrayList();
    }

    /**
     * Linear scan that returns the first item whose id equals fenceBean.fence.fenceId, or null.
     * The caller must pass a non-null fence, because it is dereferenced on every comparison.
     */
    private CommonFenceMarker.FenceItem findFenceById(FenceData fenceBean) {
        if (this.fenceList.size() > 0) {
            Iterator iterator = this.fenceList.iterator();

            while(iterator.hasNext()) {
                CommonFenceMarker.FenceItem fenceItem = (CommonFenceMarker.FenceItem)iterator.next();
                if (TextUtils.equals(fenceItem.getFenceId(), fenceBean.fence.fenceId)) {
                    return fenceItem;
                }
            }
        }

        return null;
    }

    /**
     * Compares the fence id, fence data, style and marker data. The cached item is reused as it
     * is only when none of them changed.
     */
    private boolean isContentChanged(CommonFenceMarker.FenceItem cache, FenceData fenceBean) {
        // Null cache, data or fence counts as unchanged. Any mismatch in id, points, zIndex,
        // priority, task uid, extend info, style or marker position means the item is rebuilt.
        if (cache != null && fenceBean != null && fenceBean.fence != null) {
            if (!TextUtils.equals(cache.fenceId, fenceBean.fence.fenceId)) {
                return true;
            }
            FenceData.Fence fence = fenceBean.fence;
            LatLng position = fenceBean.markerInfo != null ? fenceBean.markerInfo.position : null;
            // Views are compared by reference, so a new View instance with the same content still
            // counts as a change. Style equality is whatever FenceData.Style.equals defines, which
            // is identity unless that class overrides it.
            return !TextUtils.equals(cache.points, fence.points) || cache.zIndex != fence.zIndex
                    || cache.priority != fence.priority || !TextUtils.equals(cache.taskUid, fence.taskUid)
                    || !TextUtils.equals(cache.extendInfo, fence.extendInfo)
                    || !Objects.equals(cache.style, fenceBean.style) || !Objects.equals(cache.position, position)
                    || cache.infoView != fenceBean.infoView || cache.anchorView != fenceBean.anchorView;
        }
        return false;
    }

    public boolean hasFences() {
        return this.fenceList.size() > 0;
    }

    /**
     * Checks only the first listed item, and only its marker; the polygon's visibility is not
     * considered.
     */
    public boolean isFirstFenceVisible() {
        return this.hasFences() && ((CommonFenceMarker.FenceItem)this.fenceList.get(0)).getMarker() != null && ((CommonFenceMarker.FenceItem)this.fenceList.get(0)).getMarker().isVisible();
    }

    @Override
    public boolean onMapClick(LatLng position, DidiMap map) {
        // With two fences that have positions the list holds 1 + 2 × 2 = 5 points. A fence without
        // a position adds nothing, so with no positioned fences only the click point is fitted.
        List<LatLng> points = new ArrayList();
        if (position != null) {
            points.add(position);
            Iterator iterator = this.fenceList.iterator();

            // every fence position is added together with a point derived from it and the given position
            while(iterator.hasNext()) {
                CommonFenceMarker.FenceItem element = (CommonFenceMarker.FenceItem)iterator.next();
                LatLng fencePos = element.getPosition();
                if (fencePos != null) {
                    points.add(fencePos);
                    LatLng projection = XMapUtils.reflect(fencePos, position);
                    points.add(projection);
                }
            }

            // The bounds logic lives in BaseMapRouter; this method only assembles the points.
            this.fitBounds(points, map);
            return true;
        } else {
            return true;
        }
    }

    /**
     * Redraws one fence whose id is already listed. A fence that is not yet in fenceList is
     * ignored, so new fences must come through showFenceMarkers.
     */
    public void showFence(FenceData fenceBean) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens when fenceList is empty, because there is no entry to replace.
                if (fenceBean != null && !CollectionUtil.isEmpty(CommonFenceMarker.this.fenceList)) {
                    // replaces the first unprocessed cached item with the same fence id
                    Iterator iterator = CommonFenceMarker.this.fenceList.iterator();
                    CommonFenceMarker.FenceItem newFenceItem = new CommonFenceMarker.FenceItem();
                    while (iterator.hasNext()) {
                        CommonFenceMarker.FenceItem fenceItem = (CommonFenceMarker.FenceItem)iterator.next();
                        FenceData.Fence fence = fenceBean.fence;
                        FenceData.MarkerInfo markerInfo = fenceBean.markerInfo;
                        // Items built by an earlier showFence are flagged processed and skipped,
                        // so a second call for the same id changes nothing until showFenceMarkers
                        // builds a fresh item for it.
                        if (fenceItem.processed || fence == null || StringUtil.isEmpty(fenceItem.fenceId) || !fenceItem.fenceId.equals(fence.fenceId)) {
                            continue;
                        }

                        newFenceItem.fenceId = fence.fenceId;
                        newFenceItem.taskUid = fence.taskUid;
                        newFenceItem.extendInfo = fence.extendInfo;
                        newFenceItem.priority = fence.priority;
                        newFenceItem.points = fence.points;
                        if (markerInfo != null) {
                            // Here the stored zIndex comes from markerInfo, while showFenceMarkers
                            // stores fence.zIndex; isContentChanged compares against fence.zIndex.
                            newFenceItem.zIndex = markerInfo.zIndex;
                            newFenceItem.position = markerInfo.position;
                        }

                        newFenceItem.infoView = fenceBean.infoView;
                        newFenceItem.anchorView = fenceBean.anchorView;
                        newFenceItem.style = fenceBean.style;
                        newFenceItem.processed = true;
                        boolean isSelected = false;
                        // Selection is decided only by id, so the item is drawn selected whenever
                        // currentFenceId matches, even if it was not selected before.
                        if (!TextUtils.isEmpty(CommonFenceMarker.this.currentFenceId)) {
                            isSelected = TextUtils.equals(CommonFenceMarker.this.currentFenceId, fence.fenceId);
                        }

                        // A marker is made only when a position exists and the map is available;
                        // otherwise the item carries just its polygon.
                        if (newFenceItem.position != null && CommonFenceMarker.this.mapProvider != null && CommonFenceMarker.this.mapProvider.getMap() != null) {
                            ViewMarkerFactory holder = (new ViewMarkerFactory.Builder()).context(CommonFenceMarker.this.context).map(CommonFenceMarker.this.mapProvider.getMap()).visible(true).zIndex(newFenceItem.zIndex).position(newFenceItem.position).clickListener(new DidiMap.MarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(DMarker marker) {
                                    return this.onClick((Marker)marker);
                                }

                                @Override
                                public boolean onClick(Marker marker) {
                                    // This reads the listener field when the marker is clicked,
                                    // not when it is built, so a later showFenceMarkers call
                                    // changes which listener receives it.
                                    if (CommonFenceMarker.this.listener != null) {
                                        listener.onFenceSelected(newFenceItem);
                                    }

                                    return false;
                                }
                            }).build();
                            newFenceItem.setMarkerHolder(holder);
                            Marker marker;
                            if (isSelected) {
                                marker = holder.createSelectedMarker(fenceBean.anchorView);
                                CommonFenceMarker.this.selectedItem = newFenceItem;
                            } else {
                                marker = holder.createMarker(fenceBean.infoView);
                            }
                            // A null marker is logged and still stored, leaving the item without a
                            // marker.
                            if (marker == null) {
                                NavLog.e("CommonFenceMarker", "showFenceMarkers marker is null");
                            }

                            newFenceItem.setMarker(marker);
                        }

                        List<LatLng> points = XMapUtils.parsePoints(fence.points);
                        // Unlike showFenceMarkers, a missing style here means no polygon rather
                        // than skipping the fence; createPolygon handles the selected colours
                        // itself.
                        if (!CollectionUtil.isEmpty(points) && fenceBean.style != null) {
                            FenceData.Style style = fenceBean.style;
                            Polygon polygon = CommonFenceMarker.this.createPolygon(points, style, fence.zIndex, isSelected);
                            NavLog.i("CommonFenceMarker", "addFence fenceId= " + fence.fenceId);
                            newFenceItem.polygon = polygon;
                        }

                        // The old overlays are removed before the old entry is dropped; dropping
                        // it from the list alone would leave its marker and polygon on the map
                        // with nothing referencing them.
                        fenceItem.removeOverlays();
                        iterator.remove();
                        break;
                    }

                    // fenceId is set only when a match was found, so the rebuilt item is appended
                    // at the end of the list and the fence's position in the order changes.
                    if (!StringUtil.isEmpty(newFenceItem.fenceId)) {
                        CommonFenceMarker.this.fenceList.add(newFenceItem);
                    }
                }
            }
        });
    }

    /**
     * Inside the runnable, fenceList means this parameter; the drawn items are reached through
     * CommonFenceMarker.this.fenceList.
     */
    public void showFenceMarkers(List<FenceData> fenceList, OnFenceSelectedListener listener) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is replaced even when the input is empty.
                CommonFenceMarker.this.listener = listener;
                // An empty or null input returns early, so the fences already drawn stay on the
                // map; call removeAll to clear them.
                if (!CollectionUtil.isEmpty(fenceList)) {
                    List<CommonFenceMarker.FenceItem> fenceItemList = new ArrayList();
                    for (FenceData fenceBean : fenceList) {
                        // Entries without a fence or style are dropped, and they are later removed
                        // from the map by removeAll if they were drawn before.
                        if (fenceBean == null || fenceBean.fence == null || fenceBean.style == null) {
                            continue;
                        }

                        FenceData.MarkerInfo markerInfo = fenceBean.markerInfo;
                        FenceData.Style style = fenceBean.style;
                        FenceData.Fence taskFence = fenceBean.fence;
                        List<LatLng> points = XMapUtils.parsePoints(taskFence.points);
                        LatLng position = null;
                        // anchor holds the marker's zIndex from markerInfo, while the polygon uses
                        // the fence's own zIndex.
                        int anchor = 0;
                        if (markerInfo != null) {
                            position = markerInfo.position;
                            anchor = markerInfo.zIndex;
                        }

                        NavLog.i("CommonFenceMarker", "showFenceMarkers fence_id=" + taskFence.fenceId + " task_uid=" + taskFence.taskUid + " extendInfo=" + taskFence.extendInfo);
                        boolean isSelected = false;
                        // Example: drawn [A, B], input [A unchanged, C]. A is moved to the new
                        // list and C is built. removeAll then erases B, and the list becomes [A,
                        // C].
                        CommonFenceMarker.FenceItem cache = CommonFenceMarker.this.findFenceById(fenceBean);
                        if (cache != null) {
                            if (!CommonFenceMarker.this.isContentChanged(cache, fenceBean)) {
                                NavLog.i("CommonFenceMarker", "no content changed");
                                fenceItemList.add(cache);
                                // Taking the reused item out of fenceList keeps the removeAll call
                                // below from erasing its overlays. A reused item keeps its current
                                // look even if currentFenceId has changed since it was drawn.
                                CommonFenceMarker.this.fenceList.remove(cache);
                                continue;
                            }

                            NavLog.i("CommonFenceMarker", "content changed remove fence and marker ");
                            cache.removeOverlays();
                            // If the input repeats an id, the second entry finds no cache, because
                            // the first was already removed, so both entries are built and listed.
                            CommonFenceMarker.this.fenceList.remove(cache);
                        }

                        CommonFenceMarker.FenceItem newFenceItem = new CommonFenceMarker.FenceItem();
                        newFenceItem.fenceId = taskFence.fenceId;
                        newFenceItem.taskUid = taskFence.taskUid;
                        newFenceItem.extendInfo = taskFence.extendInfo;
                        newFenceItem.priority = taskFence.priority;
                        newFenceItem.points = taskFence.points;
                        newFenceItem.zIndex = taskFence.zIndex;
                        newFenceItem.infoView = fenceBean.infoView;
                        newFenceItem.anchorView = fenceBean.anchorView;
                        if (position != null) {
                            newFenceItem.position = position;
                        }

                        newFenceItem.style = style;
                        // An empty currentFenceId, as left by clearSelected, means nothing starts
                        // selected.
                        if (!TextUtils.isEmpty(CommonFenceMarker.this.currentFenceId)) {
                            isSelected = TextUtils.equals(CommonFenceMarker.this.currentFenceId, taskFence.fenceId);
                        }

                        if (position != null && CommonFenceMarker.this.mapProvider != null && CommonFenceMarker.this.mapProvider.getMap() != null) {
                            ViewMarkerFactory holder = (new ViewMarkerFactory.Builder()).context(CommonFenceMarker.this.context).map(CommonFenceMarker.this.mapProvider.getMap()).visible(true).zIndex(anchor).position(position).clickListener(new DidiMap.MarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(DMarker marker) {
                                    return this.onClick((Marker)marker);
                                }

                                @Override
                                public boolean onClick(Marker marker) {
                                    if (listener != null) {
                                        listener.onFenceSelected(newFenceItem);
                                    }

                                    return false;
                                }
                            }).build();
                            newFenceItem.setMarkerHolder(holder);
                            Marker dMarker;
                            if (isSelected) {
                                dMarker = holder.createSelectedMarker(fenceBean.anchorView);
                                CommonFenceMarker.this.selectedItem = newFenceItem;
                            } else {
                                dMarker = holder.createMarker(fenceBean.infoView);
                            }
                            if (dMarker == null) {
                                NavLog.e("CommonFenceMarker", "showFenceMarkers marker is null");
                            }

                            newFenceItem.setMarker(dMarker);
                        }

                        if (!CollectionUtil.isEmpty(points)) {
                            Polygon polygon = CommonFenceMarker.this.createPolygon(points, style, taskFence.zIndex, isSelected);
                            NavLog.i("CommonFenceMarker", "addFence fenceId= " + taskFence.fenceId);
                            newFenceItem.polygon = polygon;
                            // createPolygon already applied the selected colours; these calls set
                            // the same values on the returned polygon.
                            if (isSelected && polygon != null) {
                                polygon.setFillColor(Color.parseColor(style.selectedFillColor));
                                polygon.setStrokeColor(Color.parseColor(style.selectedStrokeColor));
                                polygon.setStrokeWidth((float)style.selectedStrokeWidth);
                            }
                        }

                        fenceItemList.add(newFenceItem);
                    }

                    // At this point fenceList holds only items absent from the new input, so
                    // removeAll erases exactly the stale fences before the new list is installed.
                    CommonFenceMarker.this.removeAll();
                    CommonFenceMarker.this.fenceList.addAll(fenceItemList);
                }
            }
        });
    }

    /**
     * Works immediately on the caller's thread, not through the handler. Color.parseColor throws
     * IllegalArgumentException if a stored colour string cannot be parsed.
     */
    public void clearSelected() {
        if (this.selectedItem != null) {
            if (this.selectedItem.getPolygon() != null && this.selectedItem.style != null) {
                this.selectedItem.getPolygon().setFillColor(Color.parseColor(this.selectedItem.style.fillColor));
                this.selectedItem.getPolygon().setStrokeColor(Color.parseColor(this.selectedItem.style.strokeColor));
                this.selectedItem.getPolygon().setStrokeWidth((float)this.selectedItem.style.strokeWidth);
            }

            if (this.selectedItem.getMarkerHolder() != null) {
                // createMarker yields a fresh normal marker, and setMarker removes the selected
                // one first, so only one marker remains for the item.
                this.selectedItem.setMarker(this.selectedItem.getMarkerHolder().createMarker(this.selectedItem.infoView));
            }

            this.selectedItem = null;
        }

        // Cleared so that items built later do not start selected.
        this.currentFenceId = "";
    }

    /**
     * The size check runs before the lock, and clear runs after it is released; the lock covers
     * only the loop that removes overlays.
     */
    public void removeAll() {
        if (this.fenceList.size() > 0) {
            synchronized(this.fenceList) {
                Iterator iterator = this.fenceList.iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    CommonFenceMarker.FenceItem fenceItem = (CommonFenceMarker.FenceItem)iterator.next();
                    if (fenceItem != null) {
                        NavLog.i("CommonFenceMarker", "remove fence and marker, fenceId= " + fenceItem.fenceId);
                        fenceItem.removeOverlays();
                        // resetSelected clears only selectedItem, not currentFenceId, so a later
                        // rebuild with the same id is drawn selected again.
                        if (this.selectedItem != null && this.selectedItem == fenceItem) {
                            this.resetSelected();
                        }
                    }
                }
            }

            this.fenceList.clear();
        }

    }

    /**
     * Returns the first item in list order whose polygon contains the point, so when polygons
     * overlap the earlier item wins. Items without a polygon are never matched.
     */
    public CommonFenceMarker.FenceItem findFenceAt(LatLng point) {
        if (point != null && this.fenceList.size() > 0) {
            Iterator iterator = this.fenceList.iterator();

            while(iterator.hasNext()) {
                CommonFenceMarker.FenceItem fence = (CommonFenceMarker.FenceItem)iterator.next();
                if (fence != null) {
                    Polygon polygon = fence.getPolygon();
                    if (polygon != null && XMapUtils.isPointInPolygon(point.latitude, point.longitude, polygon.getPoints(), true)) {
                        return fence;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Records the selection only; no overlay is restyled until the item is rebuilt by showFence or
     * showFenceMarkers.
     */
    public void setSelected(CommonFenceMarker.FenceItem fenceItem) {
        if (fenceItem != null) {
            this.selectedItem = fenceItem;
            this.currentFenceId = fenceItem.fenceId;
        }

    }

    /**
     * currentFenceId is kept, so selection by id still applies to items built later.
     */
    public void resetSelected() {
        this.selectedItem = null;
    }

    /**
     * Returns null when the context, the map or the style is missing. The selected flag picks
     * which of the style's fill, stroke colour and width fields are used.
     */
    public Polygon createPolygon(List<LatLng> points, FenceData.Style style, int zIndex, boolean isSelected) {
        if (this.context != null && this.mapProvider != null && this.mapProvider.getMap() != null && style != null) {
            PolygonOptions options = (new PolygonOptions()).addAll(points).zIndex((float)zIndex).fillColor(Color.parseColor(isSelected ? style.selectedFillColor : style.fillColor)).strokeWidth((float)(isSelected ? style.selectedStrokeWidth : style.strokeWidth)).strokeColor(Color.parseColor(isSelected ? style.selectedStrokeColor : style.strokeColor));
            return this.mapProvider.getMap().addPolygon(options);
        } else {
            return null;
        }
    }

    /**
     * Holds the data a fence was drawn from, for change detection, together with the polygon, the
     * marker and the factory that can recreate the marker.
     */
    public static class FenceItem {
        private String fenceId;
        private String taskUid;
        private String extendInfo;
        private LatLng position;
        private View infoView;
        private View anchorView;
        private ViewMarkerFactory markerHolder;
        private int zIndex;
        private Polygon polygon;
        private Marker marker;
        private String points;
        private int priority;
        /**
         * Set only by showFence, which skips items that already carry it.
         */
        private boolean processed;
        private FenceData.Style style;

        public ViewMarkerFactory getMarkerHolder() {
            return this.markerHolder;
        }

        public void setMarkerHolder(ViewMarkerFactory mMarkerHolder) {
            this.markerHolder = mMarkerHolder;
        }

        public View getInfoView() {
            return this.infoView;
        }

        public View getAnchorView() {
            return this.anchorView;
        }

        public FenceData.Style getStyle() {
            return this.style;
        }

        public LatLng getPosition() {
            return this.position;
        }

        public String getTaskUid() {
            return this.taskUid;
        }

        public String getExtendInfo() {
            return this.extendInfo;
        }

        public Marker getMarker() {
            return this.marker;
        }

        public int getPriority() {
            return this.priority;
        }

        public String getPoints() {
            return this.points;
        }

        public int getZIndex() {
            return this.zIndex;
        }

        /**
         * Removes both overlays from the map but keeps the references, so getPolygon still returns
         * the removed polygon.
         */
        public void removeOverlays() {
            if (this.marker != null) {
                NavLog.i("CommonFenceMarker", "inner remove  marker fenceId= " + this.fenceId);
                this.marker.remove();
            }

            if (this.polygon != null) {
                NavLog.i("CommonFenceMarker", "inner remove polygon fenceId= " + this.fenceId);
                this.polygon.remove();
            }

        }

        /**
         * Removes any previous marker before storing the new one, so swapping markers never leaves
         * two on the map; passing null just removes the current one.
         */
        public void setMarker(Marker marker) {
            if (this.marker != null) {
                this.marker.remove();
                this.marker = null;
            }

            this.marker = marker;
        }

        public Polygon getPolygon() {
            return this.polygon;
        }

        public String getFenceId() {
            return this.fenceId;
        }
    }

    /**
     * Receives the item whose marker was tapped.
     */
    public interface OnFenceSelectedListener {
        void onFenceSelected(CommonFenceMarker.FenceItem item);
    }
}
