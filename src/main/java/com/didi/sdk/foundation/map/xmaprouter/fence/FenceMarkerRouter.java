/*
 * Draws recommended fences on a DidiMap, each as a text marker at its center and a polygon of its
 * vertices, and tracks them as FenceItem entries in fenceItems. showFenceMarkers reconciles a new
 * fence list with the current items: unchanged fences keep their map objects, changed or new ones
 * are built again, and leftovers are released. Selection takes two steps: setSelected records a
 * pending fence id, and showFenceMarkers applies the highlight (selected marker and colors) when
 * it next meets that id. clearSelection reverts the highlight. show, hide, findItemByLatLng and
 * onMapClick act on whichever items are current.
 */
package com.didi.sdk.foundation.map.xmaprouter.fence;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didi.sdk.foundation.map.xmaprouter.utils.FenceUtils;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.HmiTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上展示推荐围栏的marker和多边形
 */
public class FenceMarkerRouter extends BaseMapRouter {

    private static final String TAG = "XFenceMarker";

    /**
     * Used only when a polygon is created, to set its zoom scale; changing it later does not
     * rescale polygons already on the map.
     */
    private float zoomLevel = 7f;
    /**
     * The item drawn with selected styling, or null; removeAll and resetSelection drop it.
     */
    private FenceItem selectedItem = null;
    /**
     * Set by setSelected and emptied by clearSelection; removeAll leaves it, so the next
     * showFenceMarkers selects the same fence again.
     */
    private String pendingSelectedId;// 待选中的围栏id，展示marker时选中

    /**
     * Current items in the order of the last fence list; removeAll locks on this list while
     * releasing.
     */
    private final List<FenceItem> fenceItems = new ArrayList<>();

    public FenceMarkerRouter(Context context, MapProvider mapProvider) {
        super(context, mapProvider);
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Null items and items without a marker or polygon are skipped; only visibility changes,
     * nothing is created again.
     */
    public void show() {
        if (hasItems()) {
            for (FenceItem item : fenceItems) {
                if (item != null && item.getPolygon() != null) {
                    item.getPolygon().setVisible(true);
                }
                if (item != null && item.getMarker() != null) {
                    item.getMarker().setVisible(true);
                }
            }
        }
    }

    public void hide() {
        if (hasItems()) {
            for (FenceItem item : fenceItems) {
                if (item != null && item.getPolygon() != null) {
                    item.getPolygon().setVisible(false);
                }
                if (item != null && item.getMarker() != null) {
                    item.getMarker().setVisible(false);
                }
            }
        }
    }

    /**
     * Matches by fence id only; fence must be non-null, which showFenceMarkers ensures by skipping
     * null fences first.
     */
    private FenceItem findFenceItem(HeatInfoResult.RecommendFence fence) {
        if (fenceItems != null && fenceItems.size() > 0) {
            for (FenceItem item : fenceItems) {
                if (TextUtils.equals(item.getFenceId(), fence.fenceID)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * True only when the ids match and the description differs, e.g. the same id with text "A"
     * then "B" is rebuilt; a change in vertices or center alone keeps the old map objects.
     */
    private boolean isContentChanged(FenceItem item, HeatInfoResult.RecommendFence fence) {
        return item != null && fence != null &&
                TextUtils.equals(item.fenceId, fence.fenceID)
                && !TextUtils.equals(item.getDescription(), fence.description);
    }


    public boolean hasItems() {
        return fenceItems != null && fenceItems.size() > 0;
    }

    /**
     * Looks only at the first item's marker.
     */
    public boolean isFirstFenceVisible() {
        return hasItems() && fenceItems.get(0).getMarker() != null &&
                fenceItems.get(0).getMarker().isVisible();
    }

    /**
     * Always returns true, even when latLng is null and the camera is left alone.
     */
    @Override
    public boolean onMapClick(LatLng latLng, DidiMap map) {
        List<LatLng> points = new ArrayList<>();
        if (latLng != null) {
            points.add(latLng);
            for (FenceItem fenceItem : fenceItems) {
                LatLng fencePoint = fenceItem.getCenter();
                if (fencePoint != null) {
                    points.add(fencePoint);
                    // Each center adds two points, the center itself and what XMapUtils.reflect
                    // returns for it against the click, so the bounds reach out on both sides of
                    // the clicked point.
                    points.add(XMapUtils.reflect(fencePoint, latLng));//镜像坐标点
                }
            }
            fitBounds(points, map);
        }
        return true;
    }


    /**
     * 在地图上显示围栏的marker
     *
     * @param fences   围栏模型
     * @param listener 点击监听
     */
    public void showFenceMarkers(List<HeatInfoResult.RecommendFence> fences,
                                 OnFenceMarkerClickListener listener) {
        // A null or empty list returns early without removing anything, so the current fences stay
        // on the map.
        if (fences == null || fences.size() <= 0) {
            return;
        }
        // Reused and new items collect here, while fenceItems ends up holding only items absent
        // from the new list.
        List<FenceItem> newItems = new ArrayList<>();
        StringBuilder taskUuids = new StringBuilder();
        StringBuilder fenceIids = new StringBuilder();
        for (final HeatInfoResult.RecommendFence fence : fences) {
            if (fence == null) {
                continue;
            }
            LogUtils.d(TAG, "showFenceMarkers fenceid=" + fence.fenceID
                    + " taskUuid=" + fence.taskUuid);
            // Values are appended with no separator, e.g. "t1" and "t2" give "t1t2".
            taskUuids.append(fence.taskUuid);
            fenceIids.append(fence.fenceID);

            FenceItem findItem = findFenceItem(fence);
            if (findItem != null) {
                boolean isChanged = isContentChanged(findItem, fence);
                if (isChanged) {
                    LogUtils.d(TAG, "content changed remove fence and marker ");
                    // The old marker and polygon are removed and the item dropped, then control
                    // falls through to build a fresh item below.
                    findItem.release();
                    fenceItems.remove(findItem);
                } else {
                    LogUtils.d(TAG, "no content changed");
                    // A fence matching pendingSelectedId is highlighted again on its existing
                    // marker and polygon.
                    if (!TextUtils.isEmpty(pendingSelectedId)
                            && TextUtils.equals(pendingSelectedId, fence.fenceID)) {
                        applySelected(findItem);
                    }
                    // The unchanged item moves out of fenceItems so the removeAll at the end does
                    // not release its map objects.
                    newItems.add(findItem);
                    fenceItems.remove(findItem);
                    continue;
                }
            }
            final FenceItem item = new FenceItem();
            item.setFenceId(fence.fenceID);
            item.setTaskUuid(fence.taskUuid);
            item.setDescription(fence.description);
            if (fence.centerPoint != null) {
                item.setCenter(new LatLng(fence.centerPoint.latitude, fence.centerPoint.longitude));
            }

            // 创建 fence marker
            boolean isSelected = false;
            // Without a center point or map no marker is made and isSelected stays false, though a
            // polygon may still be added.
            if (fence.centerPoint != null && mapProvider != null && mapProvider.getMap() != null) {
                FenceMarker fenceMarker = new FenceMarker.Builder()
                        .context(context)
                        .map(mapProvider.getMap())
                        .visible(true)
                        .position(new LatLng(fence.centerPoint.latitude, fence.centerPoint.longitude))
                        .text(fence.description)
                        .listener(new DidiMap.MarkerClickCallback() {
                            @Override
                            public boolean onMarkerClick(DMarker dMarker) {
                                return onMarkerClicked((Marker) dMarker);
                            }

                            @Override
                            public boolean onMarkerClicked(Marker marker) {
                                if (listener != null) {
                                    // The listener gets the item captured when the marker was
                                    // built, even if that item has since left fenceItems.
                                    listener.onFenceMarkerClick(item);
                                }
                                return false;
                            }
                        })
                        .build();
                item.setFenceMarker(fenceMarker);

                // marker
                if (!TextUtils.isEmpty(pendingSelectedId)) {
                    isSelected = TextUtils.equals(pendingSelectedId, fence.fenceID);
                }

                // Selection depends on pendingSelectedId at creation time, and selectedItem is set
                // only once a marker exists.
                Marker marker = isSelected ? fenceMarker.createSelected() : fenceMarker.createUnselected();

                if (marker == null) {
                    LogUtils.w(TAG, "showFenceMarkers marker is null");
                    // A null marker skips the polygon for this fence and leaves the item out of
                    // newItems.
                    continue;
                }
                item.setMarker(marker);
                if (isSelected) {
                    selectedItem = item;
                }
            }

            // 多边形
            if (fence.fenceVertexList != null && fence.fenceVertexList.size() > 0) {
                Polygon polygon = createPolygon(fence.fenceVertexList);
                LogUtils.d(TAG, "addFence fenceId= " + fence.fenceID);
                item.setPolygon(polygon);
                // createPolygon always starts with unselected colors, so a selected fence is
                // recolored right after.
                if (isSelected && polygon != null) {
                    polygon.setFillColor(context.getResources().getColor(R.color.xmap_fence_bg_selected_color));
                    polygon.setStrokeColor(context.getResources().getColor(R.color.xmap_fence_selected_color));
                }
            }
            newItems.add(item);
        }

        // One exposure event per call, covering every non-null fence, reused or new.
        HmiTracker.trackRedPacketExposure(taskUuids.toString(), fenceIids.toString());

        // Releases only the stale items still in fenceItems, then installs the new items in input
        // order.
        removeAll();
        fenceItems.addAll(newItems);
    }

    /**
     * A missing polygon or fence marker on the selected item is skipped. Swapping in the normal
     * marker removes the selected one from the map through setMarker.
     */
    public void clearSelection() {
        if (selectedItem != null) {
            if (selectedItem.getPolygon() != null) {
                selectedItem.getPolygon().setFillColor(context.getResources().getColor(R.color.xmap_fence_bg_unselected_color));
                selectedItem.getPolygon().setStrokeColor(context.getResources().getColor(R.color.xmap_fence_unselected_color));
            }
            if (selectedItem.getFenceMarker() != null) {
                selectedItem.setMarker(selectedItem.getFenceMarker().createUnselected());
            }
            selectedItem = null;
        }
        // Emptying the pending id keeps the next showFenceMarkers from selecting this fence again.
        pendingSelectedId = "";
    }

    public void removeAll() {
        if (fenceItems != null && fenceItems.size() > 0) {
            synchronized (fenceItems) {
                for (FenceItem item : fenceItems) {
                    if (item != null) {
                        LogUtils.d(TAG, "remove fenceand marker fenceId= " + item.fenceId);
                        item.release();
                        // If the selected item is among those released, selection is dropped, but
                        // pendingSelectedId is kept.
                        if (selectedItem != null && selectedItem == item) {//取消选中
                            resetSelection();
                        }
                    }
                }
            }
            fenceItems.clear();
        }
    }

    /**
     * Returns the first item, in fenceItems order, whose polygon contains the point; items without
     * a polygon never match.
     */
    public FenceItem findItemByLatLng(LatLng latLng) {
        if (latLng != null && fenceItems != null && fenceItems.size() > 0) {
            for (FenceItem item : fenceItems) {
                if (item != null) {
                    Polygon polygon = item.getPolygon();
                    if (polygon != null && XMapUtils.isPointInPolygon(latLng.latitude, latLng.longitude, polygon.getPoints(), true)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only records the choice; the marker and colors stay the same until showFenceMarkers next
     * meets this id.
     */
    public void setSelected(FenceItem item) {
        if (item != null) {
            selectedItem = item;
            pendingSelectedId = item.fenceId;
        }
    }

    /**
     * Leaves pendingSelectedId and the drawn selected styling as they are.
     */
    public void resetSelection() {
        selectedItem = null;
    }

    /**
     * Swaps in a selected marker, which removes the old one through setMarker; if createSelected
     * returns null the current marker stays.
     */
    private void applySelected(FenceItem item) {
        selectedItem = item;
        if (item.getFenceMarker() != null) {
            Marker marker = item.getFenceMarker().createSelected();
            if (marker != null) {
                item.setMarker(marker);
            }
        }
        if (item.getPolygon() != null) {
            item.getPolygon().setFillColor(context.getResources().getColor(R.color.xmap_fence_bg_selected_color));
            item.getPolygon().setStrokeColor(context.getResources().getColor(R.color.xmap_fence_selected_color));
        }
    }

    /**
     * Returns null when the context, provider or map is missing; otherwise adds an unselected
     * polygon at zIndex 70 with a 1.5 dp stroke that MapUtils.dip2px converts to pixels.
     */
    public Polygon createPolygon(List<LatLng> fenceVertexList) {
        if (context == null || mapProvider == null || mapProvider.getMap() == null) {
            return null;
        }
        PolygonOptions options = new PolygonOptions();
        options.addAll(fenceVertexList);
        options.zIndex(70f);
        options.fillColor(context.getResources().getColor(R.color.xmap_fence_bg_unselected_color));
        options.strokeWidth((float) MapUtils.dip2px(context, 1.5f));
        options.strokeColor(context.getResources().getColor(R.color.xmap_fence_unselected_color));
        Polygon polygon = mapProvider.getMap().addPolygon(options);
        // The scale comes from zoomLevel at creation, 7 unless setZoomLevel was called earlier.
        polygon.setZoomScale(FenceUtils.zoomScale(zoomLevel));
        return polygon;
    }


    public interface OnFenceMarkerClickListener {
        void onFenceMarkerClick(FenceItem item);
    }

    /**
     * One fence's data and map objects; the item owns its marker and polygon and removes them in
     * release.
     */
    public static class FenceItem {
        private com.didi.sdk.foundation.map.xmaprouter.fence.FenceMarker fenceMarker;
        private String fenceId;
        private Polygon polygon;
        private Marker marker;
        private LatLng center;
        private String taskUuid;
        private String description;


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public com.didi.sdk.foundation.map.xmaprouter.fence.FenceMarker getFenceMarker() {
            return fenceMarker;
        }

        public void setFenceMarker(com.didi.sdk.foundation.map.xmaprouter.fence.FenceMarker fenceMarker) {
            this.fenceMarker = fenceMarker;
        }

        public LatLng getCenter() {
            return center;
        }

        public void setCenter(LatLng center) {
            this.center = center;
        }

        public String getTaskUuid() {
            return taskUuid;
        }

        public void setTaskUuid(String taskUuid) {
            this.taskUuid = taskUuid;
        }

        public Marker getMarker() {
            return marker;
        }

        /**
         * Removes both map objects but keeps the references, so getMarker and getPolygon still
         * return them afterwards.
         */
        public void release() {
            if (marker != null) {
                LogUtils.d(TAG, "inner remove  marker fenceId= " + fenceId);
                marker.remove();
            }
            if (polygon != null) {
                LogUtils.d(TAG, "inner remove polygon fenceId= " + fenceId);
                polygon.remove();
            }
        }

        /**
         * Any previous marker is removed from the map first, so a swap between selected and
         * unselected never leaves two drawn; passing null just removes the current one.
         */
        public void setMarker(Marker marker) {
            if (this.marker != null) {
                this.marker.remove();
                this.marker = null;
            }
            this.marker = marker;
        }

        public Polygon getPolygon() {
            return polygon;
        }

        public void setPolygon(Polygon polygon) {
            this.polygon = polygon;
        }

        public String getFenceId() {
            return fenceId;
        }

        public void setFenceId(String fenceId) {
            this.fenceId = fenceId;
        }
    }
}
