package com.didi.safety.god;

import org.json.JSONObject;

/**
 * Receives a result either as a plain string or as a parsed JSON object.
 */
public interface SafetyGodCallback {
    void onResult(String msg);
    void onResult(JSONObject instance);
}
