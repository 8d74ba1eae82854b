package com.didi.safety.god;

import org.json.JSONObject;

/**
 * Receives a result either as a plain string or as a parsed JSON object, and the links that the
 * component asks the host to open.
 */
public interface SafetyGodCallback {
    default void onResult(String msg) {
    }
    void onResult(JSONObject instance);
    void openUrl(String url);
}
