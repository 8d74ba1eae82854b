package com.didi.navi.outer.navigation;

/** The navigation kit's listener of navigation events on a route display; no file calls a member of it. */
public interface NavigationEventListener {
}
