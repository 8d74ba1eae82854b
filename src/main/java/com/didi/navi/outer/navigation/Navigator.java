package com.didi.navi.outer.navigation;

/** The navigation kit's navigator a route provider works with; no file calls a member of it. */
public interface Navigator {
}
