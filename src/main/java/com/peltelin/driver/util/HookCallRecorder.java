package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a call that SystemHookUtil answered in place of the system: which identifier was asked
 * for, the caller's short stack and the location given back, sent as one tracking event.
 */
final class HookCallRecorder {

    static final String EVENT_ID = "tech_system_hook_call";

    private HookCallRecorder() {
    }

    static void record(String baseInfo, String stackTrace, String gps) {
        Map<String, Object> params = new HashMap<>();
        params.put("base_info", baseInfo);
        params.put("stack", stackTrace);
        params.put("gps", gps);
        EventTracker.getInstance().trackEvent(EVENT_ID, params);
    }
}
