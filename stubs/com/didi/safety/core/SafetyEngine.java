/*
 * Plain stand-in for the safety component's detection engine (face and card detection over the
 * camera with its models, not had here): nothing to set up, and every start is answered with the
 * collection kit's "engine unavailable".
 */
package com.didi.safety.core;

import android.content.Context;

import com.didi.safety.god.SafetyGodCallback;
import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.shannon.net.response.ResponseData;
import com.didi.safety.shannon.net.response.ResultListener;

import org.json.JSONObject;

public final class SafetyEngine {
    private SafetyEngine() {
    }

    public static void init(Context c) {
    }

    public static void setCallback(SafetyGodCallback safetyGodCallback) {
    }

    public static void start(SafetyGod.Config config, SafetyGod.ShannonCallback listener, boolean fromWeb, String version) {
        listener.onResult(unavailable());
    }

    public static void start(JSONObject config, ResultListener listener, boolean fromWeb, String version) {
        listener.onResult(unavailable());
    }

    private static ResponseData unavailable() {
        ResponseData data = new ResponseData();
        data.setCode(ResultCode.ENGINE_UNAVAILABLE.code);
        data.setMessage(ResultCode.ENGINE_UNAVAILABLE.message);
        return data;
    }
}
