package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/**
 * The search confirm page as its map pages (list and POI) see it: the POI one of them shows, the
 * place the user confirmed, whether it shows a search, besides the host's zoom limits.
 */
public interface ISearchView extends SearchHost {

    /** A POI page opened on this place: the page's header shows it. */
    void showSearchPoi(RpcPoi poi);

    /** The place put in the destination field. */
    void onEndPoiSet(RpcPoi poi);

    /** The place confirmed: the page hands it back. */
    void onSearchPoiSet(RpcPoi poi);

    /** The list page shows a search's answer (the map keeps room for the list). */
    boolean isShowingSearch();
}
