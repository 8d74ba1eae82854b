/*
 * Tracks polygons drawn on the router's map in one shared list, keyed by an integer type and a
 * string tag. addPolygon replaces any entry with the same key, removePolygon deletes one, and
 * onDestroy removes all overlays and empties the list. On a map click, the bounds of the
 * TYPE_POLYGON entries plus points derived from the clicked position are passed to fitBounds, so
 * clicks do nothing until such a polygon has been added.
 */
package com.didi.sdk.foundation.map.xmaprouter.fence;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Polygon;
import com.didi.map.outer.model.PolygonOptions;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

import java.util.ArrayList;
import java.util.List;

public class FenceDispatcher extends BaseMapRouter {
    /**
     * Owned list of live polygons; it holds at most one valid entry per type and tag pair, because
     * addPolygon removes any match before adding.
     */
    private final ArrayList<FenceItem> entries = new ArrayList<>();
    private static final String TAG = "XAllDispatchMarker";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MARKER = 10;
    public static final int TYPE_POLYGON = 20;

    /**
     * Pairs a drawn polygon with its lookup key; an item with no overlay counts as invalid and is
     * skipped by findItem, getPolygons and onDestroy.
     */
    private static class FenceItem {
        int type;
        String tag;
        Polygon overlay;

        static boolean isValid(FenceItem item) {
            return item != null && item.overlay != null;
        }
    }

    /**
     * Returns the first valid entry whose type is equal and whose tag matches by TextUtils.equals,
     * which treats two nulls as equal; the same tag under type 0 and type 20 gives two separate
     * entries.
     */
    private FenceItem findItem(int type, String tag) {
        if (entries == null || entries.size() == 0) {
            return null;
        }

        for (FenceItem entry : entries) {
            if (!FenceItem.isValid(entry)) {
                continue;
            }
            if (type != entry.type) {
                continue;
            }
            if (TextUtils.equals(tag, entry.tag)) {
                return entry;
            }
        }
        return null;
    }

    private FenceItem newItem(int type, String tag, Polygon overlay){
        FenceItem item = new FenceItem();
        item.tag = tag;
        item.type = type;
        item.overlay = overlay;
        return item;
    }


    public FenceDispatcher(Context context, MapProvider builder) {
        super(context, builder);
    }


    public boolean addPolygon(int type, String tag, PolygonOptions options) {
        LogUtils.d(TAG, "addPolygon tag= " + tag + " options=" + options);

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        if (options == null) {
            return false;
        }

        if (mapProvider == null || mapProvider.getMap() == null) {
            return false;
        }

        //remove old polygon
        FenceItem entry = findItem(type, tag);
        // Calling addPolygon(20, "a", opts) twice removes the first overlay from the map before
        // drawing the second, leaving one entry; if the second draw fails, false is returned and
        // the old polygon stays removed.
        if (FenceItem.isValid(entry)){
            LogUtils.d(TAG, "remove first");
            entry.overlay.remove();
            entries.remove(entry);
        }

        LogUtils.d(TAG, "addPolygon for new");
        Polygon fence = mapProvider.getMap().addPolygon(options);
        if (fence == null) {
            LogUtils.d(TAG, "addPolygon failed for sdk error");
            return false;
        }

        entry = newItem(type, tag, fence);
        entries.add(entry);
        return true;
    }

    /**
     * Returns true only when a valid entry with this type and tag existed; it is dropped from the
     * list and its overlay removed from the map.
     */
    public boolean removePolygon(int type, String tag) {
        LogUtils.d(TAG, "removePolygon tag= " + tag + "type=" + type);

        FenceItem entry = findItem(type, tag);
        if (FenceItem.isValid(entry)){
            entries.remove(entry);
            entry.overlay.remove();
            return true;
        }
        return false;
    }

    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        if (entries == null || entries.size() <= 0) {
            return;
        }

        // Removes each overlay from the map first, then clears the list so later lookups start
        // empty.
        for (FenceItem entry : entries) {
            if (!FenceItem.isValid(entry)) {
                continue;
            }
            entry.overlay.remove();
        }
        entries.clear();
    }

    @Override
    public boolean onMapClick(LatLng point, DidiMap didiMap) {
        if (entries == null || entries.size() == 0) {
            return false;
        }

        // Only TYPE_POLYGON entries are collected, so a dispatcher holding just other types
        // returns false here and never calls fitBounds.
        List<Polygon> polygons = getPolygons();
        if (polygons == null || polygons.size() == 0){
            return false;
        }

        // bounds of all polygons, extended by points derived from the given point
        ArrayList<LatLng> pointList = new ArrayList<LatLng>();
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (Polygon polygon : polygons) {
            if (polygon == null) {
                continue;
            }
            boundsBuilder.includeAll(polygon.getPoints());
        }
        LatLngBounds bounds = boundsBuilder.build();
        // The four points are the bounds' corners plus each corner passed through
        // XMapUtils.reflect with the given point, so the span keeps that point in view together
        // with every polygon.
        pointList.add(bounds.northeast);
        pointList.add(bounds.southwest);
        LatLng minLat = XMapUtils.reflect(bounds.northeast, point);
        pointList.add(minLat);
        LatLng minLog = XMapUtils.reflect(bounds.southwest, point);
        pointList.add(minLog);
        fitBounds(pointList, didiMap);
        return true;
    }

    private List<Polygon> getPolygons() {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        List<Polygon> polygons = new ArrayList<>();
        for (FenceItem entry : entries) {
            if (!FenceItem.isValid(entry)) {
                continue;
            }
            if (entry.type != TYPE_POLYGON) {
                continue;
            }
            polygons.add(entry.overlay);
        }
        return polygons;
    }
}
