package com.didi.navi.outer.json;

/** The navigation kit's data: the options a route is asked and drawn with; no file reads a member of it. */
public class RouteOptions {
}
