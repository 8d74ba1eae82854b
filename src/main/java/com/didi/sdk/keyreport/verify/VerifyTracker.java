package com.didi.sdk.keyreport.verify;

import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** The verification dialog's events to the analytics kit: shown, closed with an answer, the answer sent or not. */
final class VerifyTracker {
    private VerifyTracker() {
    }

    static void trackShow(VerificationEventParam param) {
        OmegaSDK.trackEvent("map_report_verify_sw", base(param));
    }

    static void trackClose(VerificationEventParam param) {
        Map<String, Object> values = base(param);
        values.put("result", param.result);
        values.put("duration", param.duration);
        OmegaSDK.trackEvent("map_report_verify_ck", values);
    }

    /** status 1: the server took the answer, 2: it could not be sent. */
    static void trackResult(VerificationEventParam param, VerificationEventResult result, int status) {
        Map<String, Object> values = base(param);
        values.put("status", status);
        values.put("errno", result == null ? -1 : result.errno);
        OmegaSDK.trackEvent("map_report_verify_result", values);
    }

    private static Map<String, Object> base(VerificationEventParam param) {
        Map<String, Object> values = new HashMap<>();
        values.put("route_id", param.route_id);
        values.put("mid", param.mid);
        values.put("type", param.mType);
        return values;
    }
}
