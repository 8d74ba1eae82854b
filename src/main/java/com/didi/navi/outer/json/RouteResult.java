package com.didi.navi.outer.json;

/** The navigation kit's data: a route request's answer; no file reads a member of it. */
public class RouteResult {
}
