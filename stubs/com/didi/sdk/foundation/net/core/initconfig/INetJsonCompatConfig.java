/*
 * Stand-in for the maker's HTTP client kit (not served by any registry): the JSON compatibility settings
 * that the app may hand in at start; the stand-in client uses none.
 */
package com.didi.sdk.foundation.net.core.initconfig;

public interface INetJsonCompatConfig {
}
