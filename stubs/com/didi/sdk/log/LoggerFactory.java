/*
 * Stand-in for the maker's older logging kit (not served by any registry): its named loggers are the
 * logging kit stand-in's.
 */
package com.didi.sdk.log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static com.didi.sdk.logging.Logger getLogger(String name) {
        return com.didi.sdk.logging.LoggerFactory.getLogger(name);
    }
}
