package com.didi.nav.sdk.common.model;

/** What the navigation page shows about the trip in a route window: the title, the remaining time and distance. */
public class NavInfo {
    public String title = "";
    public String remainTime = "";
    public String remainDistance = "";
}
