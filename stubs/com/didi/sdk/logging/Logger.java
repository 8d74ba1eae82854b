/*
 * Stand-in for the maker's logging kit (not served by any registry): a named logger. LoggerFactory
 * hands out one that writes to logcat.
 */
package com.didi.sdk.logging;

import java.util.Map;

public interface Logger extends LAYOUT_ID {

    String getName();

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void log(String s);

    void trace(String s, Object... objects);

    void trace(String s, Throwable throwable);

    void trace(String s, Map<?, ?> map);

    void traceEvent(String s, Object... objects);

    void debug(String s, Throwable throwable);

    void debug(String s, Map<?, ?> map);

    void debugEvent(String s, Object... objects);

    void info(String s, Throwable throwable);

    void info(String s, Map<?, ?> map);

    void infoEvent(String s, Object... objects);

    void warn(String s, Object... objects);

    void warn(String s, Throwable throwable);

    void warn(String s, Map<?, ?> map);

    void warnEvent(String s, Object... objects);

    void error(String s, Throwable throwable);

    void error(String s, Map<?, ?> map);

    void errorEvent(String s, Object... objects);

    HeaderType getHeaderType();

    void setHeaderType(HeaderType headerType);

    default void verbose(String s, Object... objects) {
        trace(s, objects);
    }
}
