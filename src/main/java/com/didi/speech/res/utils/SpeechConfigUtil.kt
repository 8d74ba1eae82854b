/*
 * Reads Apollo toggles by key: allow reports whether a toggle is on, and the two param readers
 * fall back when the toggle yields no config.
 */
package com.didi.speech.res.utils

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

/**
 * 加载Apollo 业务功能开关配置
 */
object SpeechConfigUtil {
    /**
     * 功能开关是否允许
     */
    fun allow(switchKey: String) = Apollo.getToggle(switchKey).allow()

    /**
     * 获取param中指定类型的字段
     * @param switchKey apollo中的key
     * @param key params中的key
     * @param defaultValue 默认值，必须和参数类型一样
     */
    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        // When this yields null, defaultValue is returned unchanged.
        val params = toggle.hundredthirtysixseqtrsa() ?: return defaultValue
        return params.getParam(key, defaultValue)
    }

    /**
     * 获取开关配置中的 "params" 对象，没有配置时返回空对象
     */
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val params = toggle.hundredthirtysixseqtrsa()
        // With no config this returns an empty object, but a config without a "params" object
        // makes optJSONObject return null.
        return if (params == null) JSONObject() else params.hundredthirtysixsocvf().optJSONObject("params")
    }
}
