/*
 * Builds the Bundle for the OCR SDK step with the same keys as the DoorGod builder: keeperId from
 * the session, cards, bizCode and initPage PREVIEW. It adds the token, environment settings, data
 * and extra parameters. The work is wrapped in try/catch, so a failure is printed and a partly
 * filled bundle is returned.
 */
package com.didi.greatwall.frame.component.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.greatwall.frame.component.config.ComponentConfig;
import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import org.json.JSONObject;

/**
 * 构建OCR SDK的bundle
 */
@ServiceProvider(alias = OcrBundleBuilder.NAME, value = BundleBuilder.class)
public class OcrBundleBuilder implements BundleBuilder {

    public static final String NAME = "OCR_SDK_PROCEDURE";

    @Override
    public Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                bundle.putString("result_params", JsonUtils.toJson(procedureResult));
                if (procedureResult.procedureParam != null) {
                    // The session ID is stored as keeperId here rather than as sessionId.
                    bundle.putString("keeperId", procedureResult.procedureParam.sessionId);
                    bundle.putString("cards", procedureResult.procedureParam.cardArray);
                    bundle.putInt("bizCode", procedureResult.procedureParam.bizCode);
                }
            }
            // initPage is fixed to PREVIEW regardless of input.
            bundle.putString("initPage", "PREVIEW");
            bundle.putBoolean("debug", ComponentConfig.envConfig == null ? false : ComponentConfig.envConfig.isDebug());
            bundle.putString("debugEnv", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getDebugEnv());
            bundle.putString("host", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getHost());
            bundle.putString("token", token);
            if (!TextUtils.isEmpty(data)) {
                bundle.putString("data", data);
            }
            if (extraData != null) {
                // Unlike the DoorGod builder, cards here come only from procedureParam. A
                // cardArray inside extraData travels only as part of params.
                bundle.putString("params", extraData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
