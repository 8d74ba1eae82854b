/*
 * Base for search pages that keeps the map, selection parameters, host and map presenter given to
 * the constructor, and offers empty lifecycle and refresh hooks for subclasses to override. Each
 * subclass must report a page type. The page id defaults to null. updateZoom lets a subclass clamp
 * the map's zoom range when the host allows it.
 */
package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.SearchHost;
import com.sdk.address.address.confirm.search.page.map.SearchMapPresenter;
import com.sdk.poibase.PoiSelectParam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseSearchPage {

    @Retention(RetentionPolicy.CLASS)
    public @interface PageType {
    }

    public static final int PAGE_TYPE_POI = 1;
    public static final int PAGE_TYPE_LIST = 2;
    public static final int PAGE_TYPE_THIRD = 3;

    static final String POI_PAGE_ID = "SEARCH_POI_PAGE_ID";
    static final String LIST_PAGE_ID = "SEARCH_LIST_PAGE_ID";

    abstract int getPageType();

    String getPageId() {
        // Null unless a subclass overrides this.
        return null;
    }

    void onCreate() {
    }

    void onStart() {
    }

    void onPause() {
    }

    public void setActive(boolean isActive) {
    }

    public void refresh() {
    }

    void onDestroy() {
    }

    protected Map map;

    protected PoiSelectParam selectParam;

    protected final int maxCount = 5;

    // 在需要时限制地图的缩放级别范围
    protected void updateZoom(int maxZoom, int minZoom) {
        // Does nothing unless the host enables zoom limits, the map and its UI settings exist, and
        // maxZoom is positive; updateZoom(0, 3) changes nothing. The same pair sets both zoom and
        // scale levels, and minZoom is not checked.
        if (searchHost.isZoomLimitEnabled()) {
            if (map != null && map.getUiSettings() != null) {
                if (maxZoom > 0) {
                    map.getUiSettings().setMaxZoomLevel(maxZoom);
                    map.getUiSettings().setMinZoomLevel(minZoom);
                    map.getUiSettings().setMaxScaleLevel(maxZoom);
                    map.getUiSettings().setMinScaleLevel(minZoom);
                }

            }
        }
    }

    protected SearchHost searchHost;
    protected SearchMapPresenter mapPresenter;

    public BaseSearchPage(Map map,
                          PoiSelectParam poiSelectParam,
                          SearchHost searchHost,
                          SearchMapPresenter mapPresenter) {
        this.map = map;
        this.selectParam = poiSelectParam;

        this.searchHost = searchHost;
        this.mapPresenter = mapPresenter;
    }
}
