/*
 * Offers static JSON helpers callable from Java: a copy that adds one extra key, and a
 * null-tolerant toString.
 */
package com.didi.sdk.foundation.hybrid.util

import org.json.JSONObject

/**
 * Json Util 辅助工具类
 *
 */
class JsonUtil {

    companion object {

        /**
         * 从给定Json中复制出一份Json，并写入extras
         */
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // The copy is shallow, so nested objects and arrays stay shared with src. A null src
            // yields only the extra key. A null extras.second makes Android's put remove that key.
            // A failing put, such as one with a null key, makes the whole call return null.
            return runCatching {
                val newJson = JSONObject()
                src?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        newJson.put(key, src.opt(key))
                    }
                }
                newJson.put(extras.first, extras.second)
                newJson
            }.getOrNull()
        }

        @JvmStatic
        fun toString(json: JSONObject?): String? {
            return json?.toString()
        }

    }

}
