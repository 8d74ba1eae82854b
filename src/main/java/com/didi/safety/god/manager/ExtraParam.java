package com.didi.safety.god.manager;

/**
 * The bridge's extra request value (sent as a3) while a page has set one.
 */
public final class ExtraParam {
    private static volatile String value;

    private ExtraParam() {
    }

    public static void setValue(String v) {
        value = v;
    }

    public static boolean isEnabled() {
        return value != null && !value.isEmpty();
    }

    public static String getValue() {
        return value;
    }
}
