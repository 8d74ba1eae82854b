package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.ISearchView;
import com.sdk.address.address.confirm.search.page.map.SearchMapPresenter;
import com.sdk.poibase.PoiSelectParam;

import java.util.Collections;

/**
 * A search page on the confirm page's map (the result list, the chosen POI): the search page's
 * base with what a page on the map does: shown (switched in, after another page's slide when
 * delayed) and hidden, the map's padding kept clear of the page, and a new search's state, which
 * takes the old answer's places off the map.
 */
public abstract class BaseMapPage extends BaseSearchPage {

    public BaseMapPage(Map map, PoiSelectParam poiSelectParam, ISearchView searchView,
                       SearchMapPresenter mapPresenter) {
        super(map, poiSelectParam, searchView, mapPresenter);
    }

    /** The page's id (its list or POI id). */
    public abstract String getID();

    /** The page's state, as its reports name it. */
    public abstract int getCurrentState();

    @Override
    String getPageId() {
        return getID();
    }

    @Override
    int getPageType() {
        return POI_PAGE_ID.equals(getID()) ? PAGE_TYPE_POI : PAGE_TYPE_LIST;
    }

    public int getState() {
        return getCurrentState();
    }

    /** Switched in; with a delay when another page's slide runs first. */
    @Override
    public void setActive(boolean isAnimDelay) {
        show(isAnimDelay);
    }

    public void show(boolean isAnimDelay) {
    }

    public void hide() {
    }

    public void onResume() {
    }

    protected Map getMMap() {
        return map;
    }

    protected ISearchView getSearchView() {
        return (ISearchView) searchHost;
    }

    /** The map's padding (px) below and above, kept clear of the page. */
    protected void setMapPadding(int bottom, int top) {
        if (map != null) {
            map.setPadding(0, top, 0, bottom);
        }
    }

    public void showProgressView() {
        mapPresenter.showPoiPairs(Collections.emptyList());
    }

    public void showNoSearchView(String searchId) {
        mapPresenter.showPoiPairs(Collections.emptyList());
    }

    public void showErrorView(boolean visible, String errorMessage) {
        mapPresenter.showPoiPairs(Collections.emptyList());
    }
}
