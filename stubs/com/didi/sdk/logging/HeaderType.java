/*
 * Stand-in for the maker's logging kit (not served by any registry): the kind of header a logger
 * writes. No caller names a value, so none is defined.
 */
package com.didi.sdk.logging;

public enum HeaderType {
}
