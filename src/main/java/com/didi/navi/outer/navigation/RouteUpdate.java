package com.didi.navi.outer.navigation;

/** A route update the navigation tells a trip listener of (no caller reads a member of it yet). */
public class RouteUpdate {
}
