/*
 * The HTTP client kit: the older name of
 * NetRequestCallback.
 */
package com.didi.sdk.foundation.net;

public interface NetCallback<T> extends NetRequestCallback<T> {
}
