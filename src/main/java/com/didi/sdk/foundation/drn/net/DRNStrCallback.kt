/*
 * Hands a React Native bridge the result of a Retrofit request whose body arrives as a String.
 * onResponse builds a map with statusCode, data and header. It passes the map with code 0 to the
 * callback named in the RequestConfig. Any exception while building it, and any transport failure
 * in onFailure, gives code -1003 instead, with an errno -1 map. The responseType of the config
 * decides whether data is parsed or kept raw.
 */
package com.didi.sdk.foundation.drn.net

import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.bridge.DRNTurboNetwork
import com.didi.sdk.foundation.drn.utils.ReadableMapUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DRNStrCallback(val config: RequestConfig) : Callback<String> {
    override fun onResponse(resCall: retrofit2.Call<String>, response: Response<String>) {
        try {
            val nResult = Arguments.createMap()
            nResult.putInt("statusCode", response.code())
            // body需要转成JSON类型----
            val body = response.body()
            // The run block lets a non-JSON type leave early with return@run. The header step
            // below still runs.
            run {
                // A non-JSON response type keeps the raw body; otherwise parsing is attempted
                val responseType = config.responseType
                // A null responseType still takes the parsing path. For example, "JSON" lowercases
                // to "json" and is parsed, while "text/plain" is stored raw.
                if (responseType != null && !responseType.lowercase().contains("json")) {
                    nResult.putString("data", body)
                    return@run
                }
                try {
                    // Retrofit's body() is null for a non-2xx response, so body!! throws. The
                    // catch then stores data as null, and the same catch keeps the raw text when
                    // parsing fails.
                    nResult.putMap("data", JsonParser.toReadableMap(JsonParser.parse(body!!)))
                } catch (e: Throwable) {
                    nResult.putString("data", body)
                }
            }
            // header需要转成JSON类型----
            val nHeader = WritableNativeMap()
            response.headers().let {
                // names() holds each header name once, and Headers.get returns the last value. So
                // a repeated header reports only its final value.
                for (name in it.names()) {
                    nHeader.putString(name, it[name].toString())
                }
            }
            // header需要转成JSON类型----
            nResult.putMap("header", nHeader)

            // The whole result, body included, is serialized through Gson for the log.
            Logger.getInstance().info("DRNTurboNetwork", "网络库数据返回" + Gson().toJson(ReadableMapUtils.toMap(nResult)))
            DRNTurboNetwork.sendResult(0, "", config.callback, nResult)
        } catch (e: Throwable) {
            val error = Arguments.createMap().apply {
                putInt("errno", -1)
                putString("errMsg", e.toString())
            }
            DRNTurboNetwork.sendResult(-1003, e.toString(), config.callback, error)
        }
    }

    override fun onFailure(call: Call<String>, e: Throwable) {
        val error = Arguments.createMap().apply {
            putInt("errno", -1)
            putString("errMsg", e.toString())
        }
        DRNTurboNetwork.sendResult(-1003, e.toString(), config.callback, error)
    }


}
