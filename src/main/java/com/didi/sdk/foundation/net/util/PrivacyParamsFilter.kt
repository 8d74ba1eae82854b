/*
 * Filters header and parameter maps for a URL using the privacy strategy in NetManager's config.
 * Both functions use the same guards: a null map, privacy disabled, no strategy, or no rule for
 * the URL returns the input unchanged. Otherwise they build a new copy without the keys the
 * strategy marks for removal.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy

internal fun removePrivacyHeader(params: Map<String, Any>?, url: String): Map<String, Any>? {
    if (params == null) {
        return params
    }

    // With privacy disabled, the same map instance is returned, not a copy.
    if (!NetManager.getInstance().isPrivacyEnabled) {
        return params
    }

    val config = NetManager.getInstance().config
    val privacyRule: INetPrivacyParamStrategy? = config?.netPrivacyParamStrategy
    //判断该url是否需要过滤header
    if (privacyRule == null || !privacyRule.hasPrivacyHeaderConfig(url)) {
        return params
    }

    // A new LinkedHashMap keeps the input's order and leaves the caller's map untouched; for
    // example, {a, b, c} with b removed yields {a, c}.
    val resultParams: MutableMap<String, Any> = LinkedHashMap()
    for ((key, value) in params) {
        //满足过滤条件则忽略此项
        if (privacyRule.shouldRemovePrivacyHeader(key, url)) {
            continue
        }
        resultParams[key] = value
    }

    return resultParams
}

/**
 * Works the same way as removePrivacyHeader but uses the param-specific strategy checks.
 */
internal fun removePrivacyParam(params: Map<String, Any>?, url: String): Map<String, Any>? {
    if (params == null) {
        return params
    }

    if (!NetManager.getInstance().isPrivacyEnabled) {
        return params
    }

    val config = NetManager.getInstance().config
    val privacyRule: INetPrivacyParamStrategy? = config?.netPrivacyParamStrategy
    //判断该url是否需要过滤参数
    if (privacyRule == null || !privacyRule.hasPrivacyParamConfig(url)) {
        return params
    }

    val resultParams: MutableMap<String, Any> = LinkedHashMap()
    for ((key, value) in params) {
        //满足过滤条件则忽略此项
        if (privacyRule.shouldRemovePrivacyParam(key, url)) {
            continue
        }
        resultParams[key] = value
    }
    return resultParams
}
