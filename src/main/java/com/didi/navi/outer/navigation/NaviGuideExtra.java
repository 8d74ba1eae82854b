package com.didi.navi.outer.navigation;

/** What a guidance status carries besides its text: the distance and time left (m, s). */
public class NaviGuideExtra {
    public int remainDistance;
    public int remainTime;
}
