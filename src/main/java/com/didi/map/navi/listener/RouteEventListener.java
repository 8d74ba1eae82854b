package com.didi.map.navi.listener;

import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;

/** The stages of loading a navigation route: progress, retries, the routes it brought (or an error), cancelled, done. */
public interface RouteEventListener {
    void onCancel();

    void onError(ArrayList<NaviRoute> routes, String error);

    void onProgress(int progress);

    void onRouteChanged(ArrayList<NaviRoute> routes, String routeName, boolean isNavigation);

    void onRetry();

    void onFinish();
}
