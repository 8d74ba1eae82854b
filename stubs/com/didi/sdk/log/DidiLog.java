/*
 * Stand-in for the maker's older logging kit (not served by any registry): a named logger, the
 * logging kit stand-in's.
 */
package com.didi.sdk.log;

public final class DidiLog {

    private DidiLog() {
    }

    public static com.didi.sdk.logging.Logger get(String name) {
        return com.didi.sdk.logging.LoggerFactory.getLogger(name);
    }
}
