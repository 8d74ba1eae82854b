package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's state listener (a native engine, not rebuilt). */
public interface NavigationListener {
}
