package com.didi.common.navigation.data;

/** One of the routes a route load hands its callbacks. */
public class NavRouteItem {
}
