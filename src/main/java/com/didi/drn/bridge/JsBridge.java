package com.didi.drn.bridge;

import org.json.JSONObject;

/**
 * JS和Native通信接口
 */
public interface JsBridge {
    /**
     * Registers a handler that native code runs when JS raises the local event named by the first
     * argument.
     */
    void addLocalEvent(String s, JsEventHandler jsEventHandler);

    /**
     * 调用JS中的方法
     *
     * @param method 为方法名称
     * @param args   为调用参数
     */
    void callJSFunction(String method, JSONObject args);
}
