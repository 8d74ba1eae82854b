package com.peltelin.driver.app;

/**
 * Whether the phone is in a call, as the phone-state receiver last saw it.
 */
public final class CallState {

    public static volatile boolean isInCall;

    private CallState() {
    }
}
