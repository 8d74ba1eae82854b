package com.didi.navi.outer.navigation;

/** A hint about the route (for example a closed road ahead): its kind and the text shown. */
public class RouteHintInfo {
    public int type;
    public String text;
}
