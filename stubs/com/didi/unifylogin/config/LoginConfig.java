/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the host's sign-in switches that the
 * phone page reads. Hidden sign-in channels stay off the page (the app shows none).
 */
package com.didi.unifylogin.config;

public final class LoginConfig {
    private LoginConfig() {
    }

    public static boolean isThirdPartyEnabled() {
        return false;
    }
}
