package com.didi.common.navigation.callback.navi;

/** Hears the dynamic routes the navigation offers: the navigation's re-route mode listener. */
public interface DynamicRouteListener extends RouteMode {
}
