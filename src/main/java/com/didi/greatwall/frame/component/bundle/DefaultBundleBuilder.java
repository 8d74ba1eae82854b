/*
 * Default builder that passes the procedure result, token, environment settings and caller data
 * through under generic keys, with no step-specific fields such as sessionId or bizCode.
 */
package com.didi.greatwall.frame.component.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.greatwall.frame.component.config.ComponentConfig;
import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 默认的透传的bundle
 */
public class DefaultBundleBuilder implements BundleBuilder {

    @Override
    public Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData) {
        Bundle bundle = new Bundle();
        try {
            if (procedureResult != null) {
                // The whole result is serialized to JSON under result_params, and nothing is put
                // when it is null.
                bundle.putString("result_params", JsonUtils.toJson(procedureResult));
            }
            bundle.putString("token", token);
            bundle.putBoolean("debug", ComponentConfig.envConfig == null ? false : ComponentConfig.envConfig.isDebug());
            bundle.putString("debugEnv", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getDebugEnv());
            bundle.putString("host", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getHost());
            // Empty or null data is skipped rather than stored as an empty value.
            if (!TextUtils.isEmpty(data)) {
                bundle.putString("data", data);
            }
            if (extraData != null) {
                // extraData is sent as its JSON text under params, not as separate keys.
                bundle.putString("params", extraData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
