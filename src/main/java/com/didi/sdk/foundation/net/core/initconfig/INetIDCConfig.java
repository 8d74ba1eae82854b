/*
 * The HTTP client kit: the data-centre routing settings
 * that the app may hand in at start; the client uses none.
 */
package com.didi.sdk.foundation.net.core.initconfig;

public interface INetIDCConfig {
}
