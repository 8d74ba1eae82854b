/*
 * Parses a configuration JSON into an update flag, a message, a version, a URL list and reporting
 * limits. The defaults set in the field initialisers survive whole only when the input is empty or
 * not a JSON object, so apiCode holds CODE_DEFAULT in those cases. Non-object JSON such as an
 * array makes the constructor throw, and the catch keeps those defaults.
 */
package com.didi.security.device.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigResult {

    public int apiCode = CODE_DEFAULT;
    public boolean requireUpdated = false;
    public String message = null;
    public JSONArray urls = null;
    public long version = 0;
    public int reportNum = 50;
    public int reportTime = 5;


    /**
     * The private constructor makes parse the only way to get an instance.
     */
    private ConfigResult() {
    }

    public static ConfigResult parse(String json) {
        ConfigResult result = new ConfigResult();
        try {
            if (TextUtils.isEmpty(json)) {
                return result;
            }
            JSONObject object = new JSONObject(json);

            // Once JSON parses, missing keys become 0, false or empty, except reportNum and reportTime,
            // which keep 50 and 5; apiCode falls to 0 rather than CODE_DEFAULT.
            result.apiCode = object.optInt("apiCode");
            result.requireUpdated = object.optBoolean("requireUpdated");
            result.message = object.optString("message");
            result.version = object.optLong("version");
            // Stays null when the key is missing or its value is not an array.
            result.urls = object.optJSONArray("urls");
            // The second argument is the fallback, so a missing reportTime keeps 5 rather than
            // falling to 0.
            result.reportTime = object.optInt("reportTime", result.reportTime);
            result.reportNum = object.optInt("reportNum", result.reportNum);

        } catch (Exception e) {
        }
        return result;
    }

    public static final int CODE_OK = 100000;
    public static final int CODE_FAILED = 100003;
    public static final int CODE_DEFAULT = 100002;
}
