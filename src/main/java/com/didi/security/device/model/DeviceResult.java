/*
 * Parses apiCode and deviceId from a JSON device response. Empty or unparseable input leaves 0 and
 * null, while a parsed object with no deviceId yields an empty string. The catch takes Throwable,
 * so even errors end in a default result.
 */
package com.didi.security.device.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceResult {
    public int apiCode;
    public String deviceId;

    public static DeviceResult parse(String json) {
        DeviceResult result = new DeviceResult();
        try {
            if (TextUtils.isEmpty(json)) {
                return result;
            }
            JSONObject object = new JSONObject(json);

            result.apiCode = object.optInt("apiCode");
            result.deviceId = object.optString("deviceId");
        } catch (Throwable e) {
        }
        return result;
    }
}
