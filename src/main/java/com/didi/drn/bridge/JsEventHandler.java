package com.didi.drn.bridge;

import org.json.JSONObject;

/**
 * 本地事件处理器
 */
public interface JsEventHandler {
    /**
     * JS调用native，JS参数转内部
     *
     * @param jsonObject 为JS请求参数
     * @param callback   为回调操作，具体返回由原生决定
     */
    JSONObject invoke(JSONObject jsonObject, JsCallback callback);
}
