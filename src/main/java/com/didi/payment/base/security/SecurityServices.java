package com.didi.payment.base.security;

/** The payment kit's security checks: the factory registered for them, none until one registers. */
public final class SecurityServices {
    private static volatile Factory factory;

    /** A security check provider. */
    public interface Factory {
        /** Whether the security bot check is available. */
        boolean avSecBot();
    }

    private SecurityServices() {
    }

    public static void register(Factory registered) {
        factory = registered;
    }

    public static Factory factory() {
        return factory;
    }
}
