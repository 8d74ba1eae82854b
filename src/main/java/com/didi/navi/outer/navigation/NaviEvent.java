package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviEvent {
}
