/*
 * Stand-in for the maker's logging kit (not served by any registry): a value the kit asks the host
 * for each time it needs it.
 */
package com.didi.sdk.logging.util;

public interface LogListener<T> {

    T get();
}
