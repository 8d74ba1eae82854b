package com.didi.common.navigation;

/** The navigation kit's API types: a dynamic route's listener and an extra route search's request. */
public interface NavigationApi {

    interface DynamicRouteListener {
    }

    class ExtraRouteSearch {
    }
}
