package com.didi.navi.outer.navigation.callback;

import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;

/** A search for several routes at once: started (its kind), and its routes with the answer's code. */
public interface MultiRouteCallback {
    void onSearchStart(int type);

    void onSearchResult(ArrayList<NaviRoute> routes, String errorCode);
}
