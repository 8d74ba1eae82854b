/*
 * Callback receiving either a tagged list of NavRouteItem objects or an empty signal.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.navigation.data.NavRouteItem;

import java.util.ArrayList;

public interface RouteItemCallback {
    void onItems(ArrayList<NavRouteItem> items, String tag);
    void onEmpty();
}
