package com.didi.navi.outer.json;

/** The navigation kit's page kinds: which order page asks for a route. */
public enum PageType {
    UNKNOWN,
    PICK_WAIT,
    ON_THE_WAY
}
