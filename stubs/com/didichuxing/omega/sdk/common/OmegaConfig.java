/*
 * Plain stand-in for the analytics kit (not served by any registry): its version and the observer
 * of the device's advertising id (OAID).
 */
package com.didichuxing.omega.sdk.common;

public final class OmegaConfig {
    /** The version of this stand-in. */
    public static final String SDK_VERSION = "0.0.0-stand-in";

    private OmegaConfig() {
    }

    /** Told the advertising id once the kit has it. */
    public interface IOaidObserver {
        void oaidSuccess(String oaid);
    }
}
