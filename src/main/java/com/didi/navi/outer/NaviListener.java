package com.didi.navi.outer;

/** The navigation kit's listener a route display hands guidance news to; no file calls a member of it. */
public interface NaviListener {
}
