package com.didi.navi.outer.navigation.route;

/** The navigation's route as it stood when asked for (a copy the page reads). */
public class RouteSnapshot {
}
