/*
 * Callback for loading route items: start and end notices, full or partial results with a tag, and
 * failure and cancellation notices.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.navigation.data.NavRouteItem;

import java.util.ArrayList;

public interface RouteLoadCallback {
    void onLoadStart();
    void onLoadSuccess(ArrayList<NavRouteItem> items, String tag);
    void onLoadFailed();
    void onLoadCancel();
    void onLoadPartial(ArrayList<NavRouteItem> items, String tag);
    void onLoadEnd();
}
