package com.didi.hawiinav.outer.navigation;

/** The navigation wrapper that route answers are parsed for (a dynamic route update asks it to redraw). */
public class NavigationWrapper_V2 {
}
