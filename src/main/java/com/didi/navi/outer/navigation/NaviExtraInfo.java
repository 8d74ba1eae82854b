package com.didi.navi.outer.navigation;

/** Extra guidance data the engine sends beside the turns: its kind and its data as text. */
public class NaviExtraInfo {
    public int type;
    public String data;
}
