package com.didi.navi.outer.data;

/** The navigation's data for a route, asked by its id. */
public class NaviData {
}
