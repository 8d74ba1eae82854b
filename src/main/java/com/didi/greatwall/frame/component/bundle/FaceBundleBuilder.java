/*
 * Builds the Bundle for the face SDK step from several sources: the serialized procedure result
 * plus bizCode and sessionId, the token and environment settings, and hint texts lifted from
 * extraData. Failures are caught and printed, so the caller still gets whatever was put before the
 * exception.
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
 * 构建人脸SDK的bundle
 */
@ServiceProvider(alias = FaceBundleBuilder.NAME, value = BundleBuilder.class)
public class FaceBundleBuilder implements BundleBuilder {

    public static final String NAME = "FACE_SDK_PROCEDURE";

    @Override
    public Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                bundle.putString("result_params", JsonUtils.toJson(procedureResult));
                if (procedureResult.procedureParam != null) {
                    // bizCode and sessionId are only present when procedureParam is non-null.
                    bundle.putInt("bizCode", procedureResult.procedureParam.bizCode);
                    bundle.putString("sessionId", procedureResult.procedureParam.sessionId);
                }
            }
            bundle.putString("token", token);
            bundle.putBoolean("debug", ComponentConfig.envConfig == null ? false : ComponentConfig.envConfig.isDebug());
            bundle.putString("debugEnv", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getDebugEnv());
            bundle.putString("host", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getHost());
            if (!TextUtils.isEmpty(data)) {
                bundle.putString("data", data);
            }
            if (extraData != null) {
                // optString returns an empty string for a missing key, so userInfo, note1 and
                // note2 are put, possibly empty, whenever extraData exists. note1 carries
                // guideHintText and note2 carries subGuideHintText.
                bundle.putString("userInfo", extraData.optString("userInfo"));
                bundle.putString("note1", extraData.optString("guideHintText"));
                bundle.putString("note2", extraData.optString("subGuideHintText"));
                // The full extraData is also kept as text under params, so the hint fields appear
                // twice.
                bundle.putString("params", extraData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
