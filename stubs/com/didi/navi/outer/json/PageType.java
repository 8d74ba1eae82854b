package com.didi.navi.outer.json;

/** Stand-in for the navigation engine's page kinds (a native engine, not rebuilt): which order page asks for a route. */
public enum PageType {
    UNKNOWN,
    PICK_WAIT,
    ON_THE_WAY
}
