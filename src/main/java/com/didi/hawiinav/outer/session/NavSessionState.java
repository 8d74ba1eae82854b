package com.didi.hawiinav.outer.session;

/**
 * The state of a navigation session.
 */
public class NavSessionState {
}
