package com.didi.aoe.library.logging;

/**
 * create {@link Logger} interface
 *
 */
@FunctionalInterface
public interface LoggerCreator {

    /**
     * create Logger
     *
     * @param name logger name
     * @return Logger
     */
    Logger create(String name);
}
