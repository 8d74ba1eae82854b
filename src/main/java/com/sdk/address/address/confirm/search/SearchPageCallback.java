package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/**
 * The search confirm page (SearchConfirmActivity) as its page controller calls it; the map pages'
 * calls (ISearchView) hand on to the page's own.
 */
public interface SearchPageCallback extends ISearchView {

    boolean canShowMapLogo();

    boolean isPageDestroyed();

    @Override
    default void showSearchPoi(RpcPoi poi) {
        onEndPoiSet(poi);
    }

    /** While the page is open it shows the search it was opened for. */
    @Override
    default boolean isShowingSearch() {
        return !isPageDestroyed();
    }

    /** The confirm page leaves the map's zoom free. */
    @Override
    default boolean isZoomLimitEnabled() {
        return false;
    }
}
