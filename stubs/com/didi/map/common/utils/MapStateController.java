package com.didi.map.common.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the map kit's session state: one session for the app's run, each request numbered in it.
 */
public final class MapStateController {
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static final AtomicLong SEQ = new AtomicLong();

    private MapStateController() {
    }

    public static boolean isSessionEnabled() {
        return true;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /** The next request's number in the session. */
    public static String getSeq() {
        return String.valueOf(SEQ.incrementAndGet());
    }
}
