package com.didi.sdk.foundation.drn.net

import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.utils.resolveAsync
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Settles a DRN page's request: code 0 with statusCode, data and header; data is parsed as a JSON
 * object unless the page asked for another data type (or the body is none). A failure is code -1003.
 */
class DrnTurboCallback(
    private val promise: Promise,
    private val method: String?,
    val contentType: String?,
    private val dataType: String?
) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        try {
            val result = Arguments.createMap()
            result.putInt("statusCode", response.code())
            val body = response.body()
            // A body of another data type than JSON, or no JSON object, is handed on as it came
            if (body != null && (dataType == null || dataType.lowercase().contains("json"))) {
                try {
                    result.putMap("data", JsonParser.toReadableMap(JsonParser.parse(body)))
                } catch (e: Exception) {
                    result.putString("data", body)
                }
            } else {
                result.putString("data", body)
            }
            val header = Arguments.createMap()
            response.headers().let {
                for (name in it.names()) {
                    header.putString(name, it[name])
                }
            }
            result.putMap("header", header)
            Logger.getInstance().info(TAG, "${method ?: "post"} ${call.request().url()} -> ${response.code()}")
            resolveAsync(0, "", promise, result)
        } catch (e: Throwable) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: Call<String>, e: Throwable) {
        val error = Arguments.createMap().apply {
            putInt("errno", -1)
            putString("errMsg", e.toString())
        }
        resolveAsync(-1003, e.toString(), promise, error)
    }

    private companion object {
        const val TAG = "DrnTurboNetwork"
    }
}
