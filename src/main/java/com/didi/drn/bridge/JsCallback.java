package com.didi.drn.bridge;

import org.json.JSONObject;

/**
 * js回调方法
 */
public interface JsCallback {
    /**
     * 返回调用结果
     *
     * @param result JSONObject，调用结果
     */
    void onResult(JSONObject result);
}
