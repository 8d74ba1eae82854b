package com.didichuxing.tracklib.component.omega;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The track kit: the tracker's event reports, handed to the analytics kit.
 */
public class OmegaHelper {
    private static final String RETRY_EVENT_ID = "tracklib_retry_request_result";

    public static void trackRetryRequestResult(String api, int retryCount, boolean success, int errorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("api", api);
        attrs.put("retryCount", retryCount);
        attrs.put("success", success);
        attrs.put("errorCode", errorCode);
        OmegaSDK.trackEvent(RETRY_EVENT_ID, attrs);
    }

    public static void trackException(String where, Throwable e) {
        OmegaSDK.trackError(where, e);
    }
}
