package com.didi.map.sdk.assistant.config;

/** Which speech server environment the assistant talks to: the online one unless the host switches to the other. */
public final class ServerEnvironment {
    private static volatile boolean altEnvironment;

    private ServerEnvironment() {
    }

    /** Whether the other (non-online) environment's product id is used. */
    public static boolean usesAltPid() {
        return altEnvironment;
    }

    public static void setAltEnvironment(boolean alt) {
        altEnvironment = alt;
    }
}
