package com.didi.map.setting.sdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports the settings kit's server calls to the analytics kit: which call, and its status. */
public final class StatReporter {
    private StatReporter() {
    }

    public static void report(String call, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("call", call);
        params.put("status", status);
        Omega.trackEvent("map_setting_request", params);
    }
}
