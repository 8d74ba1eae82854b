/*
 * The HTTP client kit: the hook that inspects answers
 * that the app may hand in at start; the client uses none.
 */
package com.didi.sdk.foundation.net.core.initconfig;

public interface INetResponseInterceptor {
}
