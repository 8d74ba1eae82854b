/*
 * Plain stand-in for the safety component's detection engine (face and card detection over the
 * camera with its models, not had here): nothing to set up. A started check runs the project's own
 * capture (OcrManager's collection, the OCR flow's pages over the camera) with the check's settings,
 * and its result is the check's answer.
 */
package com.didi.safety.core;

import android.content.Context;

import com.didi.safety.god.SafetyGodCallback;
import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.ocr.OcrManager;
import com.didi.safety.shannon.api.model.OcrResultHandler;
import com.didi.safety.shannon.net.response.ResultListener;
import com.didi.sdk.business.api.AppContext;

import org.json.JSONObject;

public final class SafetyEngine {
    private SafetyEngine() {
    }

    public static void init(Context c) {
    }

    public static void setCallback(SafetyGodCallback safetyGodCallback) {
    }

    public static void start(SafetyGod.Config config, SafetyGod.ShannonCallback listener, boolean fromWeb, String version) {
        SafetyGod.start(AppContext.getInstance().getContext(), config, listener::onResult);
    }

    public static void start(JSONObject config, ResultListener listener, boolean fromWeb, String version) {
        OcrManager.collectOcr(config, (OcrResultHandler) listener::onResult, false, null);
    }
}
