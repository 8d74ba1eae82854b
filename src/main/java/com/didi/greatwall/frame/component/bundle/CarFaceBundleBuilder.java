/*
 * Packs a procedure result, token, environment settings and caller data into a Bundle for the
 * car-face SDK step. The ServiceProvider annotation declares it as a BundleBuilder under the alias
 * NAME, so it can be selected by that string.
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
 * 构建车脸SDK的bundle
 */
@ServiceProvider(alias = CarFaceBundleBuilder.NAME, value = BundleBuilder.class)
public class CarFaceBundleBuilder implements BundleBuilder {

    public static final String NAME = "CARFACE_SDK_PROCEDURE";

    @Override
    public Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                bundle.putString("result_params", JsonUtils.toJson(procedureResult));
                if (procedureResult.procedureParam != null) {
                    // sessionId is only set when procedureParam exists, so receivers must cope
                    // with its absence.
                    bundle.putString("sessionId", procedureResult.procedureParam.sessionId);
                }
            }
            bundle.putString("token", token);
            // With no envConfig, debug falls back to false, and debugEnv and host fall back to
            // empty strings, rather than failing.
            bundle.putBoolean("debug", ComponentConfig.envConfig == null ? false : ComponentConfig.envConfig.isDebug());
            bundle.putString("debugEnv", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getDebugEnv());
            bundle.putString("host", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getHost());
            if (!TextUtils.isEmpty(data)) {
                bundle.putString("data", data);
            }
            if (extraData != null) {
                bundle.putString("params", extraData.toString());
            }
        } catch (Exception e) {
            // Any exception is only printed, and keys put before the failure stay in the returned
            // bundle.
            e.printStackTrace();
        }
        return bundle;
    }
}
