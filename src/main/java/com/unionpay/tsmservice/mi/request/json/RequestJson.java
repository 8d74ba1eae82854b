/*
 * Base class for per-request JSON builders, each holding the request's params. Subclasses supply
 * isValid and buildJson, and buildBaseJson parses the params' own JSON string, falling back to an
 * empty object.
 */
package com.unionpay.tsmservice.mi.request.json;

import android.text.TextUtils;

import com.unionpay.tsmservice.mi.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestJson {
    protected RequestParams params;

    public abstract boolean isValid();

    public abstract JSONObject buildJson() throws JSONException;

    public RequestJson(RequestParams request) {
        this.params = request;
    }

    public JSONObject buildBaseJson() throws JSONException {
        JSONObject param;
        if (this.params == null) {
            // A missing params object fails fast here with a clear message rather than with a
            // NullPointerException on the next line.
            throw new IllegalArgumentException("target is null");
        }
        String paramStr = this.params.getJsonString();
        JSONObject requestJson = new JSONObject();
        // An empty or null string yields a fresh empty object, while a malformed non-empty string
        // makes the JSONObject constructor throw JSONException to the caller.
        if (TextUtils.isEmpty(paramStr)) {
            param = requestJson;
        } else {
            param = new JSONObject(paramStr);
        }
        return param;
    }

    public RequestParams getParams() {
        return this.params;
    }
}
