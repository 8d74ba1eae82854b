package com.didi.navi.outer.navigation;

/** The kind of a road event ahead on the route, as the navigation reports it. */
public enum RoadEventType {
}
