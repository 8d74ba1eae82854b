/*
 * Part of the sign-in kit: the host's sign-in switches that the
 * phone page reads. Hidden sign-in channels stay off the page (the app shows none).
 */
package com.didi.unifylogin.config;

public final class LoginConfig {
    private static final LoginConfig INSTANCE = new LoginConfig();

    private LoginConfig() {
    }

    public static LoginConfig getInstance() {
        return INSTANCE;
    }

    /** The kit's notice and full status requests for the signed-in account: on (the host turns none off). */
    public boolean isEnabled() {
        return true;
    }

    public static boolean isThirdPartyEnabled() {
        return false;
    }
}
