/*
 * Stand-in for the maker's logging kit (not served by any registry): the base type of Logger under
 * the name some callers hold it by. RecordResult2 writes a debug line.
 */
package com.didi.sdk.logging;

public interface LAYOUT_ID {

    void debug(String s, Object... objects);

    void info(String s, Object... objects);

    void error(String s, Object... objects);

    default void RecordResult2(String s) {
        debug(s);
    }
}
