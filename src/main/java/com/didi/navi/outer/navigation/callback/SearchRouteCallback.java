package com.didi.navi.outer.navigation.callback;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/** A route search: started, each answer, and all retries used up without a route. */
public interface SearchRouteCallback {
    void onSearchStart();

    void onSearchResult(SearchRouteResultWrapper result);

    void onRetryExhausted();
}
