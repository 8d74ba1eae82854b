/*
 * Stand-in for the maker's HTTP client kit (not served by any registry): the hook that inspects answers
 * that the app may hand in at start; the stand-in client uses none.
 */
package com.didi.sdk.foundation.net.core.initconfig;

public interface INetResponseInterceptor {
}
