/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): the check's start, step and error reports, sent to the analytics kit.
 */
package com.didichuxing.security.hmverify.slider;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class SliderReporter {
    private SliderReporter() {
    }

    public static void reportStart(HMSliderVerifyParam param, String token) {
        EventTracker.getInstance().trackEvent("slider_verify_start", params(param, token));
    }

    public static void reportStep(HMSliderVerifyParam param, String token, int code, String msg) {
        Map<String, Object> map = params(param, token);
        map.put("code", code);
        map.put("msg", msg);
        EventTracker.getInstance().trackEvent("slider_verify_step", map);
    }

    public static void reportError(HMSliderVerifyParam param, String token, int code, String msg) {
        Map<String, Object> map = params(param, token);
        map.put("code", code);
        map.put("msg", msg);
        EventTracker.getInstance().trackEvent("slider_verify_error", map);
    }

    private static Map<String, Object> params(HMSliderVerifyParam param, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        if (param != null) {
            map.put("bizAppId", param.bizAppId);
            map.put("sceneId", param.sceneId);
        }
        return map;
    }
}
