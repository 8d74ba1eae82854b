/*
 * Part of the sign-in kit: the kit's switches as its host sets them.
 * This app's host sets none: tracking stays on (the kit's events go to the log).
 */
package com.didi.unifylogin.api;

public final class ApiSwitch {
    private static final ApiSwitch INSTANCE = new ApiSwitch();

    private ApiSwitch() {
    }

    public static ApiSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isTrackEnabled() {
        return true;
    }

    /** Whether the kit runs without an account of its own; the host doesn't ask for it. */
    public boolean isAnonymous() {
        return false;
    }
}
