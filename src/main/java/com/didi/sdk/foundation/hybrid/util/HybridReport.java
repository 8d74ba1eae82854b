/*
 * Builds tracking events for the hybrid web layer: each static method packs its arguments into a
 * parameter map and sends it under a fixed event name through HybridSpiDepsApi.trackEvent.
 */
package com.didi.sdk.foundation.hybrid.util;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HybridReport {

    public static final String WEB_FRAGMENT = "web_fragment";
    public static final String WEB_ACTIVITY = "web_activity";

    /**
     * 公共参数上报
     *
     * @param type 动作类型
     * @param host 当次的 host
     * @param path 当次的 path
     * @param commonParams 当次公共参数
     */
    public static void reportCommonParams(int type, String host, String path, Map<String, String> commonParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", type);
        params.put("host", host);
        params.put("path", path);
        // Gson turns the common parameters into one JSON string, so the event carries them as a
        // single text field, for example {"k":"v"}, instead of as separate keys.
        params.put("params", new Gson().toJson(commonParams));
        HybridSpiDepsApi.trackEvent("hh_tech_h5_common_params_bt", params);
    }

    public static void reportFileIntercept(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        HybridSpiDepsApi.trackEvent("kf_web_show_file_intercept_ck", params);
    }

    public static void reportJsIntercept(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        HybridSpiDepsApi.trackEvent("kf_web_omega_js_intercept_bt", params);
    }

    /**
     * Reports a failing bridge call with the page URL and the bridge name side by side.
     */
    public static void reportBridgeError(String url, String bridge) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("bridge", bridge);
        HybridSpiDepsApi.trackEvent("tech_bridge_err_report", params);
    }
}
