/*
 * Reads feature toggles and their experiment parameters from ApolloHub, fetching the toggle afresh
 * by key on each call. Most readers check isAllowed first and fall back when the toggle is off,
 * but the fallback differs: getString returns null, getIntIfPresent returns -1 and getInt returns
 * the default, while getValue skips the check. Fixed-key helpers sit on top of getInt and getValue
 * and scale stored counts by 60 000.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import com.didichuxing.apollo.sdk.ApolloHub;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class ApolloUtils {

    public static boolean isEnabled(String key) {
        return isEnabled(key, false);
    }

    public static boolean isEnabled(String key, boolean defaultValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key, defaultValue);
        return toggle.isAllowed();
    }

    /**
     * True only when the toggle is allowed and the parameter read with defValue as fallback equals
     * value; the stored parameter must be an Integer for the cast to succeed.
     */
    public static boolean matchesInt(String key, String paramName, int defValue, int value) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        return toggle.isAllowed()
                && (Integer) toggle.getExperiment().getParam(paramName, (Object) defValue) == value;
    }

    public static String getString(String key, String paramName, String defValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        if (toggle.isAllowed()) {
            return (String) toggle.getExperiment().getParam(paramName, (Object) defValue);
        }
        return null;
    }

    /**
     * Unlike getInt, a disallowed or null toggle yields -1 rather than defValue, so -1 doubles as
     * the "not present" marker.
     */
    public static int getIntIfPresent(String key, String paramName, int defValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        if (toggle != null && toggle.isAllowed()) {
            return (Integer) toggle.getExperiment().getParam(paramName, (Object) defValue);
        }
        return -1;
    }

    public static String getStringIfPresent(String key, String paramName, String defValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        if (toggle != null && toggle.isAllowed()) {
            return (String) toggle.getExperiment().getParam(paramName, (Object) defValue);
        }
        return null;
    }

    /**
     * Reads the parameter whether or not the toggle is allowed.
     */
    public static <T> T getValue(String key, String paramName, T defValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        return toggle.getExperiment().getParam(paramName, defValue);
    }

    public static int getAutoCloseTime() {
        return getValue("app_flier_autoclose_evaluate_toggle", "close_time", 5);
    }

    public static int getInt(String key, String paramName, int defValue) {
        ApolloToggle2 toggle = ApolloHub.getToggle(key);
        return toggle.isAllowed() ? (Integer) toggle.getExperiment().getParam(paramName, (Object) defValue) : defValue;
    }

    public static int getBookingMarkTimeMillis() {
        // The parameter is multiplied by 60 000, so the default 0x000f (15) gives 900000.
        return getInt("sctx_booking_mark", "time", 0x000f) * 60 * 1000;
    }

    /**
     * Only a stored value of exactly 1 counts; an off toggle gives the default 0 and so false.
     */
    public static boolean isFlagSet(String key, String paramName) {
        int flag = getInt(key, paramName, 0);
        return flag == 1;
    }

    /**
     * These three wrappers behave alike: they pass "" as the default to getString, yet an off
     * toggle still yields null rather than "".
     */
    public static String getStringParam(String key, String paramName) {
        return getString(key, paramName, "");
    }

    public static String getTextParam(String key, String paramName) {
        return getString(key, paramName, "");
    }

    public static String getNameParam(String key, String paramName) {
        return getString(key, paramName, "");
    }

    public static int getBackgroundTimeMillis() {
        // Same scaling as the booking mark: the default 0x001e (30) gives 1800000.
        return getInt("outside_floating_window_new", "background_time", 0x001e) * 60 * 1000;
    }
}
