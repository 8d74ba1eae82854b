/*
 * Stand-in for the maker's HTTP client kit (not served by any registry): the older name of
 * NetRequestCallback.
 */
package com.didi.sdk.foundation.net;

public interface NetCallback<T> extends NetRequestCallback<T> {
}
