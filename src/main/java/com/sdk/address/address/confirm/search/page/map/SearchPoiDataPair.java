/*
 * Wraps a search-result POI with what its map marker needs: a tag built from its coordinates and
 * source type, and a z-index and priority derived from list position, sub flag and selection.
 * setSelected recomputes both ranks, so position and isSub must be set before calling it.
 * Factories build single pairs or whole lists.
 */
package com.sdk.address.address.confirm.search.page.map;

import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SearchPoiDataPair implements Serializable {
    private static final int BASE_PRIORITY = 30;

    @Retention(RetentionPolicy.CLASS)
    public @interface PoiDataType {
    }

    // 搜索页主 POI
    public static final String SEARCH_PAGE_MAIN_POI_TYPE = "search_page_main_poi_type";
    // 搜索页子 POI
    public static final String SEARCH_PAGE_CHILD_POI_TYPE = "search_page_child_poi_type";
    // 二级页 POI
    public static final String SECOND_PAGE_POI_TYPE = "second_page_poi_type";

    /**
     * Starts at the selected sub rank (position -1, isSub true); a pair from create(poi, type)
     * keeps it until setSelected is called.
     */
    public int z_index = computePriority(-1, true);
    private boolean isSelected = false;
    public RpcPoi rpcPoi;
    public String tag = "";
    public int priority = computePriority(-1, true);
    public String poi_source_type;
    public int position = 0;
    public boolean isSub = false;

    public static SearchPoiDataPair create(RpcPoi poi, String poiSourceType, int position, boolean isSub) {
        SearchPoiDataPair searchPoiDataPair = new SearchPoiDataPair(poi, poiSourceType);
        searchPoiDataPair.isSub = isSub;
        searchPoiDataPair.position = position;
        searchPoiDataPair.setSelected(false);

        return searchPoiDataPair;
    }

    public static SearchPoiDataPair create(RpcPoi poi, String poiSourceType) {
        return new SearchPoiDataPair(poi, poiSourceType);
    }

    private SearchPoiDataPair(RpcPoi poi, String poiSourceType) {
        this.rpcPoi = poi;
        this.poi_source_type = poiSourceType;
        this.tag = buildTag(poi, poiSourceType);
    }

    public static List<SearchPoiDataPair> createList(List<RpcPoi> poiList, String poiSourceType) {
        List<SearchPoiDataPair> list = new ArrayList<>(poiList.size());
        if (CollectionUtil.isEmpty(poiList)) {
            return list;
        }

        // Positions follow list indices, and every item is non-sub and unselected, so earlier
        // results get larger ranks.
        for (int index = 0; index < poiList.size(); index++) {
            RpcPoi rpcPoi = poiList.get(index);
            SearchPoiDataPair searchPoiDataPair = new SearchPoiDataPair(rpcPoi, poiSourceType);
            searchPoiDataPair.isSub = false;
            searchPoiDataPair.position = index;
            searchPoiDataPair.setSelected(false);
            list.add(searchPoiDataPair);
        }
        return list;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        // Position -1 gives a larger value than any non-negative position: for a main item, 62
        // instead of 60 at position 0.
        if (selected) {
            z_index = computePriority(-1, isSub);
            priority = computePriority(-1, isSub);
        } else {
            z_index = computePriority(position, isSub);
            priority = computePriority(position, isSub);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public static String buildTag(RpcPoi poi, String poiSourceType) {
        if (poi == null || poi.base_info == null) {
            return "";
        }
        // The same coordinates under different source types give different tags. A missing POI or
        // base info gives an empty tag.
        return poi.base_info.lat + "_" + poi.base_info.lng + "_" + poiSourceType;
    }

    public static int computePriority(int position, boolean isSub) {
        // Each position step changes the rank by 2 and isSub adds 1, so a sub item sits just above
        // the main item at its position but below the previous position: position 1 gives 58, its
        // sub 59, and position 0 gives 60. Each value also gets the MapDisplayUtil.getZIndex(6)
        // offset.
        return (BASE_PRIORITY - position) * 2 + (isSub ? 1 : 0) + MapDisplayUtil.getZIndex(6);
    }
}
