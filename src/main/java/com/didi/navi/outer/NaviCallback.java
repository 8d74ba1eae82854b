package com.didi.navi.outer;

/** The navigation's callback to its host that a route overlay is given; no file calls a member of it. */
public interface NaviCallback {
}
