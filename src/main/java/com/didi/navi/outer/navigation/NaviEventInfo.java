package com.didi.navi.outer.navigation;

/** A navigation event shown or spoken on the route. */
public class NaviEventInfo {
}
