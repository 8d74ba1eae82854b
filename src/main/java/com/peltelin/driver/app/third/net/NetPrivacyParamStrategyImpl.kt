/*
 * Decides, per request URL, which headers and query params to strip or add, using a JSON config
 * pushed through a remote toggle. The constructor subscribes to the toggle, and each enabled
 * update parses its "config" string into configParams, a map from URL-pattern keys to rule
 * objects. Lookups turn the URL into candidate keys, from most to least specific, and take the
 * first entry present. Gson reads that entry as PrivacyParamHandled: rawData lists the names to
 * remove and data lists the names to add, which are filled from location and device info.
 */
package com.peltelin.driver.app.third.net

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.didichuxing.apollo.sdk.ApolloParam
import com.didichuxing.apollo.sdk.ApolloToggle2
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap

class NetPrivacyParamStrategyImpl : INetPrivacyParamStrategy {

    init {
        ConfigCenter.getInstance().addListener(DRIVER_REQUEST_PARAMS_CONTROL) { toggle ->
            updateParams(toggle)
        }
    }

    private var configParams: Map<String, Any>? = null

    /**
     * A null or disabled toggle, or a config string that fails to parse, leaves the previously
     * loaded configParams unchanged. A missing "config" entry falls back to "{}".
     */
    private fun updateParams(toggle: ApolloToggle2?) {
        if (toggle != null && toggle.isEnabled) {
            val params: ApolloParam? = toggle.params
            val config = params?.getString(
                DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG,
                "{}"
            )
            try {
                configParams = JSON.parseObject(config ?: "")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns true when any config key satisfies NetInitHelper.matchUri for the parsed URL, and
     * false while no config has been loaded.
     */
    override fun hasPrivacyHeaderConfig(url: String): Boolean {
        val priavcyKey = configParams?.keys?.firstOrNull {
            val uri = Uri.parse(url)
            NetInitHelper.matchUri(it, uri)
        }
        return !TextUtils.isEmpty(priavcyKey)
    }

    override fun hasPrivacyParamConfig(url: String): Boolean {
        val priavcyKey = configParams?.keys?.firstOrNull {
            val uri = Uri.parse(url)
            NetInitHelper.matchUri(it, uri)
        }
        return !TextUtils.isEmpty(priavcyKey)
    }

    /**
     * Returns true only when headerKey appears in the matched entry's rawData.headers. A hit is
     * recorded as the key itself, so an empty headerKey always gives false.
     */
    override fun shouldRemovePrivacyHeader(headerKey: String, url: String): Boolean {
        var result = ""
        val data = getParamConfig(url)
        if (!TextUtils.isEmpty(data)) {
            val model = Gson().fromJson(data, PrivacyParamHandled::class.java)
            model?.rawData?.headers?.forEach {
                if (it == headerKey) {
                    result = it
                }
            }
        }
        return !TextUtils.isEmpty(result)
    }

    /**
     * Same rule as shouldRemovePrivacyHeader, applied to rawData.params.
     */
    override fun shouldRemovePrivacyParam(paramKey: String, url: String): Boolean {
        var result = ""
        val data = getParamConfig(url)
        if (!TextUtils.isEmpty(data)) {
            val model = Gson().fromJson(data, PrivacyParamHandled::class.java)
            model?.rawData?.params?.forEach {
                if (it == paramKey) {
                    result = it
                }
            }
        }
        return !TextUtils.isEmpty(result)
    }

    /**
     * Additions come from data.headers; with no matching entry the result is an empty map.
     */
    override fun getAddHeaderParam(url: String): MutableMap<String, Any?> {
        val data = getParamConfig(url)
        if (!TextUtils.isEmpty(data)) {
            val model = Gson().fromJson(data, PrivacyParamHandled::class.java)
            return getResolvedParams(model?.data?.headers)
        }
        return HashMap<String, Any?>()
    }

    override fun getAddPrivacyParam(url: String): MutableMap<String, Any?> {
        val data = getParamConfig(url)
        if (!TextUtils.isEmpty(data)) {
            val model = Gson().fromJson(data, PrivacyParamHandled::class.java)
            return getResolvedParams(model?.data?.params)
        }
        return HashMap<String, Any?>()
    }

    /** Config entry for the first candidate key of [url] that exists; "null" if none. */
    private fun getParamConfig(url: String): String {
        // When nothing matches, key stays "" and result stays null, so the method returns the
        // string "null". That string is not empty, and Gson reads it as a null model, so callers'
        // safe calls end in false or an empty map. Entries that are not JSON objects are treated
        // the same way.
        var result: JSONObject? = null
        val params = configParams
        if (params != null) {
            val p = Uri.parse(url)
            val list = getMatchUri(p)
            var key = ""
            // Each candidate is compared against every key, and the loop stops at the first
            // candidate that found one, so a more specific entry wins over a broader one.
            for (match in list) {
                params.forEach {
                    if (match == it.key) {
                        key = it.key
                    }
                }
                if (key.isNotEmpty()) {
                    break
                }
            }
            if (params[key] is JSONObject) {
                result = params[key] as JSONObject
            }
        }
        return "$result"
    }

    // Candidate config keys, from most to least specific.
    private fun getMatchUri(uri: Uri): ArrayList<String?> {
        val matchList = ArrayList<String?>()
        // Example: authority "a.b" and path "/x" give the candidates "a.b/x", "/x", "a.b", then
        // "*".
        matchList.add(uri.authority + uri.path)
        matchList.add(uri.path)
        matchList.add(uri.authority)
        matchList.add(AUTHORITY_PATH_MATCH_ALL)
        return matchList
    }

    private fun getResolvedParams(params: List<String>?): MutableMap<String, Any?> {
        val result = HashMap<String, Any?>()
        if (params.isNullOrEmpty()) return result
        params.forEach {
            // Only the four names below are resolved. Other names, and null location values, are
            // left out of the map, while a null imei is sent as "".
            val value: Any? = when (it) {
                "lat" -> LocationProvider.getInstance().lat
                "lng" -> LocationProvider.getInstance().lng
                "imei" -> DeviceInfo.getInstance().imei ?: ""
                "city_id" -> LocationProvider.getInstance().cityId
                else -> null
            }
            value?.let { v -> result[it] = v }
        }
        return result
    }

    companion object {
        const val DRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"

        const val DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG = "config"

        /**
         * This key is tried last, so a "*" entry applies to any URL that has no more specific key.
         */
        const val AUTHORITY_PATH_MATCH_ALL = "*"
    }
}
