package com.didi.navi.outer.navigation;

/** The navigation kit's data: what a navigation or route request is made with; no file reads a member of it. */
public class NavigationParam {
}
