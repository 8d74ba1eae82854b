package com.didi.hawiinav.outer.session;

/** A navigation session: one run of guidance from its start to its end. */
public class NaviSession {
}
