/*
 * Part of the share kit (outside code, not served by a registry): its share result statistics,
 * handed on to the analytics stand-in (Omega) as one event per result.
 */
package com.didi.onekeyshare.stats;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class ShareStats {
    private ShareStats() {
    }

    public static void trackShareResult(String platformName, Map<String, String> params, String result) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.putAll(params);
        }
        attrs.put("platform", platformName);
        attrs.put("result", result);
        Omega.trackEvent("share_result", attrs);
    }
}
