package com.didi.navi.outer.navigation;

import android.graphics.drawable.Drawable;

/** A guidance line: its text, its turn icon and its level. */
public class RouteGuideInfo {
    public String title;
    public Drawable icon;
    public int level;
}
