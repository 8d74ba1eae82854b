/*
 * Turns a ReportMsg into JSON, Base64-encodes it, wraps that text as the single "param" field of a
 * JSON object and posts it without blocking through a Retrofit service. The service is built once,
 * when the object is first used. The outcome is only logged under "SafetyCollect", prefixed with
 * the caller's tag. Nothing is returned to the caller, and a failed upload is not retried.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UploadDeviceMsgManager {
    private val mApiService =
        RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val jsonStr = Gson().toJson(reportMsg)
        // NO_WRAP keeps the Base64 text on one line, so no newline characters end up inside the
        // JSON string value.
        val base64Str = Base64.encodeToString(jsonStr.toByteArray(), Base64.NO_WRAP)
        val params = mapOf("param" to (base64Str ?: ""))
        val paramType: Type = object : TypeToken<Map<String, String?>?>() {}.type

        val body = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(params, paramType)
        )
        mApiService.uploadDeviceReportMsg(body)
            .enqueue(object : Callback<ApiResult<Void?>?> {
                override fun onResponse(
                    call: Call<ApiResult<Void?>?>,
                    response: Response<ApiResult<Void?>?>
                ) {
                    // Only an errno of 0 counts as success. A missing body, as with an HTTP error,
                    // gives null rather than 0, so it is logged as a failure with errno=null.
                    if (response.body()?.errno == 0) {
                        Logger.getInstance().log("SafetyCollect",
                            "$tag, upload success")
                    } else {
                        Logger.getInstance().log("SafetyCollect",
                            tag + ", upload fail, errno=" + response.body()?.errno + ", errmsg=" + response.body()
                                ?.errmsg)
                    }
                }

                // Reached for network or conversion errors, where no response body exists.
                override fun onFailure(call: Call<ApiResult<Void?>?>, t: Throwable) {
                    Logger.getInstance().log("SafetyCollect",
                        tag + ", upload fail, " + t.message)
                }

            })
    }
}
