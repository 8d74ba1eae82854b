package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.DetectResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

/**
 * The flow a detector runs in: its loading dialogs, the steadiness settings its guide gave (of the
 * flow's own type), and the end of the detector's run.
 */
public interface DetectContext {
    LoadingManager getLoadingManager();

    <T> T getSteady();

    void onDetectFinish(DetectResult result, JSONObject data);

    interface LoadingManager {
        DiSafetyLoading showLoading(String message);
    }
}
