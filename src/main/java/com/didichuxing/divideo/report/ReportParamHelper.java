package com.didichuxing.divideo.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video kit's upload parameters: a JSON object text with one more value set.
 */
public final class ReportParamHelper {

    private static final ReportParamHelper INSTANCE = new ReportParamHelper();

    private ReportParamHelper() {
    }

    public static ReportParamHelper getInstance() {
        return INSTANCE;
    }

    /** The JSON text with key set to value; an empty or unreadable text starts an empty object. */
    public String addParam(String key, Object value, String json) {
        JSONObject object;
        try {
            object = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            return object.toString();
        }
        return object.toString();
    }
}
