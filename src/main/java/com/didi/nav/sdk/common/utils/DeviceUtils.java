package com.didi.nav.sdk.common.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The navigation kit's device helpers. The kit's debug, trace and
 * experiment switches stay off, as in a release build.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A stable id for this device, derived from its build fingerprint and model. */
    public static String getDeviceId() {
        String seed = Build.FINGERPRINT + "/" + Build.MODEL + "/" + Build.BOARD;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Tablets are screens at least 600dp wide on their short side. */
    public static boolean isTablet() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isDebugToastEnabled() {
        return false;
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    public static boolean isLaneLogEnabled() {
        return false;
    }

    public static boolean isPaddingEventEnabled() {
        return false;
    }

    /** The map stand-in draws no logo, so there is none to scale. */
    public static boolean isLogoScaleSupported() {
        return false;
    }

    public static boolean isMultiRouteEnabled() {
        return false;
    }

    /** Devices on which the voice assistant is turned off; none here. */
    public static boolean isShieldDevice() {
        return false;
    }
}
