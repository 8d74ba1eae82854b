/*
 * Plain stand-in for the analytics kit (not served by any registry); events go to OmegaSDK, which
 * logs them and keeps the last ones in memory.
 */
package com.didichuxing.omega.sdk;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

public final class Omega {
    private Omega() {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        OmegaSDK.trackEvent(event);
    }

    public static void trackEvent(String eventId) {
        OmegaSDK.trackEvent(eventId);
    }

    @SuppressWarnings("rawtypes")
    public static void trackEvent(String eventId, Map attrs) {
        OmegaSDK.trackEvent(eventId, attrs);
    }

    @SuppressWarnings("rawtypes")
    public static void trackEvent(String eventId, String label, Map attrs) {
        OmegaSDK.trackEvent(eventId, label, attrs);
    }

    private static StringSupplier dailingCountryCode;
    private static StringSupplier customLocale;

    public static void setGetDailingCountryCode(StringSupplier s) {
        dailingCountryCode = s;
    }

    public static void setCustomLocale(StringSupplier s) {
        customLocale = s;
    }

    public interface StringSupplier {
        String get();
    }

    public static void trackError(String name, Throwable error) {
        OmegaSDK.trackError(name, error);
    }

    public static void putGlobalAttr(String key, Object value) {
        OmegaSDK.putGlobalKV(key, value);
    }

    public static void removeGlobalAttr(String key) {
        OmegaSDK.removeGlobalKV(key);
    }
}
