package com.didi.navi.outer.navigation.callback;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/** Hears a route search: started, its answer (routes, or none and why), ended. */
public interface RouteSearchListener {
    void onSearchStart();

    void onSearchResult(SearchRouteResultWrapper result);

    void onSearchEnd();
}
