/*
 * Sends network requests for React Native JavaScript. The request method reads url, path, header,
 * timeout, method, dataType and data from the incoming map and builds a Retrofit service. It then
 * passes the call to DrnTurboRequest.get or post, along with a DrnTurboCallback that settles the
 * promise. One OkHttpClient with DrnTurboNetworkInterceptor, wrapped by Rabbit, and one Retrofit
 * built on it are created per module instance and reused. A positive timeout derives copies of
 * both for that call only. A missing url rejects with -1001, and any error thrown while preparing
 * the call rejects with -1003.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboNetworkSpec
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.DriverDRNManager
import com.didi.sdk.foundation.drn.utils.ReadableMapUtils
import com.didi.sdk.foundation.drn.util.GsonUtils
import com.didi.sdk.foundation.drn.utils.DrnResult
import com.didi.sdk.foundation.drn.net.DrnTurboNetworkInterceptor
import com.didi.sdk.foundation.drn.net.DRNTurboNetApi
import com.didi.sdk.foundation.drn.net.DrnTurboRequest
import com.didi.sdk.foundation.drn.net.DrnTurboCallback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.didiglobal.rabbit.Rabbit

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class DRNTurboNetworkModule(val context: ReactApplicationContext) : NativeTurboNetworkSpec(context) {

    private val okDefaultHttpClient = getClient()

    private val defaultRetrofit = run {
        // Falls back to an empty string when the config, its netConfig or its baseUrl is null.
        val url = DriverDRNManager.config?.netConfig?.baseUrl ?: ""
        Retrofit.Builder()
            .client(okDefaultHttpClient)
            .baseUrl(url)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }

    /**
     * 统一网络请求的方法接口
     */
    override fun request(request: ReadableMap?, promise: Promise?) {
        // Without a promise there is nothing to settle, so the call is only logged and dropped.
        if (promise == null) {
            Logger.instance().log("turbo_net", "request promise is null")
            return
        }

        try {
            // A null request leaves baseUrl null, which ends in the -1001 rejection below.
            val baseUrl = request?.let { ReadableMapUtils.getStringOrNull(it, "url") }
            val path = request?.let { ReadableMapUtils.getStringOrNull(it, "path") }

            // 链接不允许为空 (用 baseUrl 和 path 拼出最终 url)
            if (baseUrl.isNullOrEmpty()) {
                DrnResult.reject(-1001, "request 方法没有传 url", promise)
                return
            }
            val url = if (path.isNullOrEmpty()) {
                baseUrl
            } else {
                "$baseUrl/$path"
            }
            // 请求头
            val originalHeaders = ReadableMapUtils.getMapOrNull(request, "header")
            // 超时时间
            val timeout = ReadableMapUtils.getIntOrNull(request, "timeout")

            // --- 开始构建 Retrofit
            var targetRetrofit: Retrofit
            // A null, zero or negative timeout keeps the shared Retrofit. Example: timeout 5000
            // sets a 5000 ms call timeout that spans the whole call.
            if (timeout != null && timeout > 0) {
                val targetClient = okDefaultHttpClient.newBuilder()
                    // 设置超时时间 (RN 过来的超时时间是毫秒)
                    .callTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()
                // The derived Retrofit keeps the default base URL and converter and replaces only
                // the client.
                targetRetrofit = defaultRetrofit.newBuilder()
                    .client(targetClient)
                    .build()
            } else {
                targetRetrofit = defaultRetrofit
            }

            // 请求方式
            val method = ReadableMapUtils.getStringOrNull(request, "method")

            // 参数类型
            val dataType = ReadableMapUtils.getStringOrNull(request, "dataType")

            // 构建 Retrofit
            val retrofitService = targetRetrofit.create(DRNTurboNetApi::class.java)
            // Only the exact spellings "Content-Type" and then "content-type" are looked up. These
            // two keys are removed from the headers below and reach the callback separately.
            // Entries with null keys or values are dropped. Values that are not strings, numbers,
            // booleans or chars are turned into JSON text with GsonUtils.
            val contentType =
                ReadableMapUtils.getStringOrNull(originalHeaders, "Content-Type")
                    ?: ReadableMapUtils.getStringOrNull(originalHeaders, "content-type")

            // 过滤掉不合法内容
            val headers =
                ReadableMapUtils.toMap(originalHeaders)
                    .filterNot { (key, value) ->
                        key == null
                                || value == null
                                || key == "Content-Type"
                                || key == "content-type"
                    }
                    .mapValues { (_, value) ->
                        when (value) {
                            is String,
                            is Number,
                            is Boolean,
                            is Char,
                            is CharSequence -> value
                            else -> GsonUtils.toJson(value)
                        }
                    }
                    .toMutableMap()

            // 构建Callback
            val requestCallback =
                DrnTurboCallback(promise, method, contentType, dataType)

            // 获取data的类型 (url 非空时 request 必不为空)
            val dataValueType =
                if (request!!.hasKey("data")) request.getType("data")
                else null

            // Only a String, a Map or a missing (or null) data value sends a request. Any other type
            // rejects the promise.
            when (dataValueType) {
                // Data 为 String 或未传
                null, ReadableType.Null, ReadableType.String -> {
                    // This branch is reached for string, explicit null or absent data. Null and
                    // absent data both read as null here.
                    val data = ReadableMapUtils.getStringOrNull(request, "data")
                    // data 为空
                    if (data.isNullOrEmpty()) {
                        // With no data, only a case-insensitive "get" sends a GET with an empty
                        // query map. Any other or missing method sends a POST with an empty body.
                        if (method?.lowercase(Locale.getDefault()) == "get") {
                            DrnTurboRequest.get(
                                api = retrofitService,
                                url = url,
                                header = headers,
                                data = HashMap<String, Any>(),
                                callback = requestCallback
                            )
                        } else {
                            DrnTurboRequest.post(
                                api = retrofitService,
                                url = url,
                                header = headers,
                                data = "",
                                callback = requestCallback
                            )
                        }
                    } else {
                        // A non-empty string body is always posted, even when method is "get".
                        DrnTurboRequest.post(
                            api = retrofitService,
                            url = url,
                            header = headers,
                            data = data,
                            callback = requestCallback
                        )
                    }
                }
                // Data 为 Map
                ReadableType.Map -> {
                    // Null keys are dropped. filteredData keeps nested values as they are for the
                    // JSON branch, while data turns them into JSON strings.
                    val originalData = ReadableMapUtils.getMapOrNull(request, "data")
                    val filteredData = ReadableMapUtils.toMap(originalData)
                        .filterNot { (k, _) -> k == null }
                    val data = filteredData
                        .mapValues { (_, value) ->
                            when (value) {
                                is String,
                                is Number,
                                is Boolean,
                                is Char,
                                is CharSequence -> value
                                else -> GsonUtils.toJson(value)
                            }
                        }
                        .toMutableMap()

                    // Branches are tried in order: GET; then form posting when the content type is
                    // absent or contains "x-www-form-urlencoded"; then JSON when it contains
                    // "json"; otherwise the flattened map is posted. Example:
                    // "application/json;charset=utf-8" skips the form check and takes the JSON
                    // branch.
                    if (method?.lowercase(Locale.getDefault()) == "get") {
                        DrnTurboRequest.get(
                            api = retrofitService,
                            url = url,
                            header = headers,
                            data = data,
                            callback = requestCallback
                        )
                    } else if (contentType.isNullOrEmpty() || contentType.contains("x-www-form-urlencoded")) {
                        DrnTurboRequest.post(
                            api = retrofitService,
                            url = url,
                            header = headers,
                            data = data,
                            callback = requestCallback
                        )
                    } else if (contentType.contains("json")) {
                        // The whole map is serialized at once, so nested objects stay structured
                        // instead of becoming quoted strings.
                        val json = GsonUtils.toJson(filteredData)
                        // When GsonUtils returns null, no request is made here.
                        if (json != null) {
                            DrnTurboRequest.post(
                                api = retrofitService,
                                url = url,
                                header = headers,
                                data = json,
                                callback = requestCallback
                            )
                        }
                    } else {
                        DrnTurboRequest.post(
                            api = retrofitService,
                            url = url,
                            header = headers,
                            data = data,
                            callback = requestCallback
                        )
                    }
                }
                // 其他类型
                else -> {
                    // Array, number and boolean data reach this branch. The exception is caught
                    // below and becomes a -1003 rejection.
                    throw IllegalArgumentException("request data type $dataValueType is not supported")
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable turns any error thrown while preparing the call into a rejection.
            // A null message becomes the text "null".
            DrnResult.reject(-1003, e.message.toString(), promise)
        }
    }

    // 初始化默认 client
    private fun getClient(): OkHttpClient {
        // Per-timeout clients are derived with newBuilder, so they carry this interceptor too.
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .addInterceptor(DrnTurboNetworkInterceptor())
            .build()
        return Rabbit.INSTANCE.wrap(okHttpClient)
    }
}
