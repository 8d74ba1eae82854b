/*
 * Holds no members, and the private constructor prevents creating instances.
 */
package com.didi.sdk.business.pay.api;

public final class ConfigUtils {
    private ConfigUtils() {
    }
}
