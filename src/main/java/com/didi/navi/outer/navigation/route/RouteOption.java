package com.didi.navi.outer.navigation.route;

/** Options a destination change is asked with. */
public class RouteOption {
}
