package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's data (a native engine, not rebuilt): holds what callers set and read back. */
public class NavigationTrafficResult {
}
