package com.sdk.address.address.confirm.search.page.map;

import java.util.List;

/** The search confirm page's map presenter, as its search pages hold it (the places they put on the map). */
public interface SearchMapPresenter {

    /** A search's places put on the map (an empty list clears them). */
    void showPoiPairs(List<SearchPoiDataPair> pairs);

    /** The list shown again: its places back as they were, none selected. */
    void onSearchShown();

    /** One place marked as the chosen one. */
    void showSelectMarker(boolean isGoneOtherMarkers, SearchPoiDataPair searchPoiDataPair);
}
