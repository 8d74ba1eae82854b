package com.didi.map.sdk.assistant.orange;

/**
 * The states of a page's assistant button: 0 ready, 1 active (in an exchange), 200 started by the
 * page, 300 without the record permission, 400 turned off in the settings, 500 in a phone call.
 */
public final class OrangeStateHelper {
    public static final int STATE_READY = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_STARTED = 200;
    public static final int STATE_NO_PERMISSION = 300;
    public static final int STATE_DISABLED = 400;
    public static final int STATE_IN_CALL = 500;

    private OrangeStateHelper() {
    }

    /** Whether the button shows: not when the assistant is turned off. */
    public static boolean isVisible(int state) {
        return state != STATE_DISABLED;
    }

    /** Whether the assistant can be used in the state. */
    public static boolean isWorking(int state) {
        return state == STATE_READY || state == STATE_ACTIVE || state == STATE_STARTED;
    }
}
