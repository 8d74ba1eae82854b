package com.didi.sdk.foundation.hybrid;

import android.content.Context;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.Logger;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * What the web pages' classes take from the rest of the app: its context, its event tracking and
 * its log.
 */
public final class HybridSpiDepsApi {

    private HybridSpiDepsApi() {
    }

    public static Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        OmegaSDK.trackEvent(eventId, params);
    }

    public static void log(String tag, String msg) {
        Logger.getInstance().info(tag, msg);
    }
}
