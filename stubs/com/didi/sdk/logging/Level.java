/*
 * Stand-in for the maker's logging kit (not served by any registry): log levels.
 */
package com.didi.sdk.logging;

public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR
}
