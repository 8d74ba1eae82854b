/*
 * Parses a JSON response into apiCode, apiMsg and data. Empty or malformed input leaves 0 and
 * null, because only the JSONObject constructor can throw. Once parsing succeeds, a missing key
 * gives 0 or an empty string, and a nested data object comes back as its JSON text.
 */
package com.didi.security.device.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResult {
    public int apiCode;
    public String apiMsg;
    public String data;

    public static final int SUCCESS_CODE = 200;

    public static ApiResult parse(String json) {
        ApiResult result = new ApiResult();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                result.apiCode = object.optInt("apiCode");
                result.apiMsg = object.optString("apiMsg");
                result.data = object.optString("data");
            }
        } catch (Exception e) {
        }
        return result;
    }
}
