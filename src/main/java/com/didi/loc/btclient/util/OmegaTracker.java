/*
 * Sends analytics events to the Omega SDK only while the remote toggle allows it. It uses the
 * single-argument call when args is null and the map overload otherwise.
 */
package com.didi.loc.btclient.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;
import java.util.Random;

public class OmegaTracker {

    private static final Random random = new Random();

    private static boolean shouldSample(int sampleRate) {
        if (sampleRate >= 100) return true;
        if (sampleRate <= 0) return false;
        return random.nextInt(100) < sampleRate;
    }


    public static void trackEvent(String eventId, Map args) {

        if (!TrackEventToggle.isEnabled()) {
            return;
        }

        if (args == null) {
            OmegaSDK.trackEvent(eventId);
        } else {
            OmegaSDK.trackEvent(eventId, args);
        }
    }

}
