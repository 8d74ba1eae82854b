package com.didi.navi.outer.navigation.search;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/** Hears a route search: its start, its answer and its failure. */
public interface SearchRouteCallback {
    void onSearchStart();

    void onSearchResult(SearchRouteResultWrapper result);

    void onSearchFailed();
}
