/*
 * Builds the Bundle for the DoorGod SDK step, exposing the procedure session as keeperId, the card
 * list as cards and the business code, and opening on the PREVIEW page. It has no try/catch, so an
 * exception from serialization or envConfig reaches the caller instead of yielding a partial
 * bundle.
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
 * 构建DoorGod SDK的bundle
 */
@ServiceProvider(alias = DoorGodBundleBuilder.NAME, value = BundleBuilder.class)
public class DoorGodBundleBuilder implements BundleBuilder {

    public static final String NAME = "DOORGOD_SDK_PROCEDURE";

    @Override
    public Bundle build(ProcedureResult procedureResult, String token, String data, JSONObject extraData) {
        Bundle bundle = new Bundle();
        if (procedureResult != null) {
            bundle.putString("result_params", JsonUtils.toJson(procedureResult));
            if (procedureResult.procedureParam != null) {
                bundle.putString("keeperId", procedureResult.procedureParam.sessionId);
                // These keys are absent when procedureParam is null. bizCode is then not put at
                // all, so getInt on the receiving side returns its default.
                bundle.putString("cards", procedureResult.procedureParam.cardArray);
                bundle.putInt("bizCode", procedureResult.procedureParam.bizCode);
            }
        }
        bundle.putString("initPage", "PREVIEW");
        bundle.putBoolean("debug", ComponentConfig.envConfig == null ? false : ComponentConfig.envConfig.isDebug());
        bundle.putString("debugEnv", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getDebugEnv());
        bundle.putString("host", ComponentConfig.envConfig == null ? "" : ComponentConfig.envConfig.getHost());
        if (!TextUtils.isEmpty(data)) {
            bundle.putString("data", data);
        }
        if (extraData != null) {
            bundle.putString("params", JsonUtils.toJson(extraData));
            // A non-empty cardArray in extraData overwrites the cards value set from
            // procedureParam, because putString replaces the earlier entry. optString yields an
            // empty string for a missing key, which leaves cards untouched.
            String cardArray = extraData.optString("cardArray");
            if (!TextUtils.isEmpty(cardArray)) {
                bundle.putString("cards", cardArray);
            }
        }

        bundle.putString("token", token);
        return bundle;
    }
}
