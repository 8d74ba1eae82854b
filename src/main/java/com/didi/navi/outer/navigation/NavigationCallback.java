package com.didi.navi.outer.navigation;

/** The navigation kit's callback a controller hands guidance events to; no file calls a member of it. */
public interface NavigationCallback {
}
