package com.didi.common.navigation.callback.navi;

/** The route search's callback as the shared-trip navigation takes it: a route search callback. */
public interface SearchRouteCallback extends RouteSearchCallback {
}
