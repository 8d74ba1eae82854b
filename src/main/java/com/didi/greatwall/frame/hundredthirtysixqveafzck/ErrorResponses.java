/*
 * Builds error payloads, each a new JSONObject with one "msg" key holding a fixed Chinese message.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponses {

    /**
     * Message means "no executable component list".
     */
    static JSONObject noExecutableComponents(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg","无可执行的组件列表");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Message means "a network request error occurred during execution".
     */
    static JSONObject networkError(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg","执行过程中，发生网络请求错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Message means "other error".
     */
    static JSONObject otherError(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg","其他错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
