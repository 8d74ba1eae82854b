package com.didi.navi.outer.navigation;

/** The navigation kit's data: how a route is drawn; no file reads a member of it. */
public class RouteStyle {
}
