package com.didi.navi.outer.navigation;

/** The navigation kit's state listener. */
public interface NavigationListener {
}
