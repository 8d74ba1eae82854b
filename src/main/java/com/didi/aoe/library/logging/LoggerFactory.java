package com.didi.aoe.library.logging;

import com.didi.aoe.library.logging.impl.LogcatLogger;

/**
 * get Logger through {@link LoggerCreator}
 *
 */
final public class LoggerFactory {

    private static LoggerCreator creator;

    private LoggerFactory() {
    }

    /**
     * get logger through LoggerCreator
     *
     * @param name logger name
     * @return Logger
     */
    final public static Logger getLogger(String name) {
        // A custom creator may return null, in which case the Logcat default is used for this
        // name.
        Logger logger = creator != null ? creator.create(name) : null;
        return logger != null ? logger : createDefault(name);
    }

    /**
     * create default logger
     * @param name logger name
     * @return Logger
     */
    private static Logger createDefault(String name) {
        // This replaces any custom creator that returned null, so later calls always get Logcat
        // loggers until setCreator is called again.
        creator = new LoggerCreator() {
            @Override
            public Logger create(String name) {
                return new LogcatLogger(name);
            }
        };
        return creator.create(name);
    }

    /**
     * Customize your own Logger
     *
     * @param creator your own creator
     */
    final public static void setCreator(LoggerCreator creator) {
        // Not synchronized; loggers created before this call keep their old implementation.
        LoggerFactory.creator = creator;
    }
}
