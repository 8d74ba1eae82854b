package com.didi.sdk.logging;

/**
 * Stand-in for the logging kit (not served by any registry): the older factory name, handed on to
 * LoggerFactory.
 */
public final class LogFactory {

    public static Logger getLogger(String name, String module) {
        return LoggerFactory.getLogger(name, module);
    }
}
