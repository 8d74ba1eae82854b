/*
 * Connects callers to three verification SDKs: GreatWallManager for the car face check,
 * OneSdkManager for the V2 car face check and voice collection, and DiFace for user face
 * verification. `init` initializes all three SDKs, and the start methods later call into them.
 * Each start method builds a request from the caller's params plus values read from
 * `FaceVerifyConfig`'s environment, such as the host, appId or access key. It then hands the SDK a
 * lambda that routes the result to a private handler. That handler reports through the environment
 * listener, where the path has reporting, and then invokes the optional caller callback.
 */
package com.didi.sdk.foundation.face

import android.content.Context
import android.text.TextUtils
import com.didi.greatwall.business.GreatWallManager
import com.didi.greatwall.frame.request.GreatWallRequest
import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.CollectResult
import com.didi.safety.onesdk.OneSdkParam
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.FaceVerifyConfig
import com.didi.sdk.business.api.FaceVerifyServiceProvider
import com.didi.sdk.business.api.FaceVerifyServiceProvider.UserFaceVerifyResult
import com.didi.sdk.business.api.FaceVerifyServiceProvider.VoiceCollectCallback
import com.didi.sdk.business.api.FaceVerifyServiceProvider.VoiceCollectSetupParams
import com.didi.sdk.business.api.LocationManager
import com.didi.sdk.business.api.Logger
import com.didi.security.onesdk.OneSdkManager
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceConfig
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult
import org.json.JSONObject

object FaceVerifyHelper {

    /**
     * Prefix prepended to every message this object writes through `Logger`.
     */
    private const val TAG = "FaceVerifyHelper -> "
    /**
     * Result code that `isServerError` matches, and also the code sent to `reportFaceResult` when
     * a user face result is a server error.
     */
    internal const val FACE_RESULT_CODE_SERVER_ERROR = 3

    /**
     * Initializes each SDK that the start methods below rely on: DiFace, GreatWallManager and
     * OneSdkManager.
     */
    fun init(context: Context) {
        DiFace.init()
        GreatWallManager.getInstance().init(context)
        OneSdkManager.init(context)
    }
    // 跟车人脸认证
    @JvmOverloads
    fun startCarFaceVerify(
            params: FaceVerifyServiceProvider.CarFaceSetupParams,
            callback: FaceVerifyServiceProvider.CarFaceVerifyCallback? = null
    ) {
        // The GreatWall request carries token, greatId and host only inside this JSON extra info,
        // not as separate builder fields.
        val extraInfoJson = JSONObject()
        extraInfoJson.put("token", params.token)
        extraInfoJson.put("greatId", params.greatId)
        extraInfoJson.put("host", FaceVerifyConfig.getInstance().getEnvironment().getHost())

        val carCheckRequest = GreatWallRequest.Builder(AppContext.getInstance().getContext())
                .setExtraInfo(extraInfoJson)
                .build()

        // The completion lambda forwards resultCode and response to `onCarFaceResult`, which reads
        // only resultCode.
        GreatWallManager.getInstance().startCheck(carCheckRequest)
        { resultCode, response ->
            onCarFaceResult(params, callback, resultCode, response)
        }
    }

    // 执行跟车人脸认证-带结果回调
    private fun onCarFaceResult(params: FaceVerifyServiceProvider.CarFaceSetupParams, callback: FaceVerifyServiceProvider.CarFaceVerifyCallback?, resultCode: Int, response: JSONObject?) {
        // 数据上报
        FaceVerifyConfig.getInstance().getEnvironment().getListener()?.reportResult(
                params.bizCode,
                resultCode,
                params.greatId)
        // The listener report above runs even when no callback was given, and it runs before the
        // callback.
        callback?.handleCallback(resultCode)
    }


    // 跟车人脸认证
    @JvmOverloads
    fun startCarFaceVerifyV2(
            params: FaceVerifyServiceProvider.CarFaceSetupParams,
            callback: FaceVerifyServiceProvider.CarFaceVerifyCallbackV2? = null
    ) {
        // Sends the same greatId, bizCode, token and host as the V1 path, but as typed OneSdk
        // builder fields, with the business type set to car face.
        OneSdkManager.start(
                OneSdkParam.Builder()
                        .setGreatId(params.greatId)//一单一档的核心标识：大ID
                        .setBizCode(params.bizCode)
                        .setToken(params.token)
                        .setBizType(BIZ_TYPE.TYPE_CAR_FACE)//设置人脸核身
                        .setHost(FaceVerifyConfig.getInstance().getEnvironment().getHost())
                        .build()
        ) { collectResult -> onCarFaceResultV2(params, callback, collectResult) }
    }

    // 执行跟车人脸认证-带结果回调(OneSdk体系)
    private fun onCarFaceResultV2(params: FaceVerifyServiceProvider.CarFaceSetupParams, callback: FaceVerifyServiceProvider.CarFaceVerifyCallbackV2?, collectResult: CollectResult) {
        // `skipReport` suppresses only the listener report; the callback below still fires.
        if(!params.skipReport) {
            // 数据上报
            FaceVerifyConfig.getInstance().getEnvironment().getListener()?.reportResult(
                    params.bizCode,
                    collectResult.code,
                    params.greatId)
        }
        // The callback receives both the raw collect code and the SDK's own success flag.
        callback?.handleCallback(collectResult.code, collectResult.isSuccess())
    }

    // 人脸认证相关API
    // 执行用户人脸认证-带回调接口
    @JvmOverloads
    fun startUserFaceVerify(
            params: FaceVerifyServiceProvider.FaceSetupParams,
            callback: FaceVerifyServiceProvider.UserFaceVerifyCallback? = null
    ) {
        // DiFace is reconfigured on every call, so the current context and access key are read
        // again each time a verification starts.
        DiFace.configure(
                DiFaceConfig.Builder()
                        .setContext(AppContext.getInstance().getContext())
                        .setAccessKey(AccessKeyProvider.getInstance().getAccessKey())
                        .build()
        )
        Logger.getInstance().info(TAG, "start. bizCode = " + params.bizCode)
        // The result passed to the lambda may be null; `onUserFaceResult` handles that case.
        DiFace.startFaceVerify(
                convert2DiFaceParam(params)
        ) { result ->
            onUserFaceResult(params, callback, result)
        }
    }

    // 执行用户核身结果-带回调接口
    private fun onUserFaceResult(params: FaceVerifyServiceProvider.FaceSetupParams, callback: FaceVerifyServiceProvider.UserFaceVerifyCallback?, result: DiFaceResult?) {
        // `convertToVerifyResult` returns null only when `result` is null, so the `result!!` below
        // cannot throw. On a null result nothing is reported and the callback is not invoked.
        val convertResult = convertToVerifyResult(result)
        if (convertResult != null) {
            reportVerifyResult(params.bizCode, result!!.sessionId, convertResult)
            // A server error produces two reports: the general verify report above, plus a
            // face-result report that carries `FACE_RESULT_CODE_SERVER_ERROR` and the session id.
            if (isServerError(convertResult)) {
                FaceVerifyConfig.getInstance().getEnvironment().getListener()?.reportFaceResult(
                        params.bizCode,
                        FACE_RESULT_CODE_SERVER_ERROR,
                        result.sessionId
                )
            }
            // The callback runs after both reports.
            callback?.handleCallback(convertResult)
        }
    }
    // 语音采集相关API
    // 开始语音采集
    @JvmOverloads
    fun startVoiceCollect(
            params: VoiceCollectSetupParams,
            callback: VoiceCollectCallback? = null
    ) {
        // Voice collection uses the same OneSdk builder as car face V2, with the audio business
        // type. Its result path does no listener reporting.
        OneSdkManager.start(
                OneSdkParam.Builder()
                        .setGreatId(params.greatId)//一单一档的核心标识：大ID
                        .setBizCode(params.bizCode)
                        .setToken(params.token)
                        .setBizType(BIZ_TYPE.TYPE_AUDIO)
                        .setHost(FaceVerifyConfig.getInstance().getEnvironment().getHost())
                        .build()
        ) { collectResult -> onVoiceCollectResult(callback, collectResult) }
    }

    // 执行语音采集核结果-带回调接口
    private fun onVoiceCollectResult(callback: VoiceCollectCallback?, collectResult: CollectResult) {
        // Only the success flag reaches the caller; the collect code is dropped.
        callback?.handleCallback(collectResult.isSuccess())
    }

    /**
     * Reports to the environment listener on every call. It sends the tracking event only when the
     * `hhdriver_face_verify_stat` config is enabled.
     */
    private fun reportVerifyResult(bizCode: Int, sessionId: String?, result: UserFaceVerifyResult) {
        FaceVerifyConfig.getInstance().getEnvironment().getListener()?.reportVerifyResult(bizCode, sessionId, result)
        if (ConfigCenter.getInstance().getConfig("hhdriver_face_verify_stat").isEnabled) {
            // The tracked map carries the session id plus all code and message fields of the
            // converted result.
            val params = mapOf(
                    "session_id" to sessionId,
                    "uni_code" to result.uniCode,
                    "result_code" to result.resultCode,
                    "sub_code" to result.subCode,
                    "result_message" to result.resultMessage
            )
            EventTracker.getInstance().trackEvent("hh_face_verify_fail_bt", params)
        }
    }

    /**
     * A null params object counts as illegal; otherwise the result comes from the params' own
     * `isIllegal()`.
     */
    fun isIllegalParams(params: FaceVerifyServiceProvider.FaceSetupParams?) = params?.isIllegal() ?: true

    fun isTokenError(result: UserFaceVerifyResult?): Boolean {
        val tokenErrorCode = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        // Both resultCode and subCode must equal the `USER_TOKEN_INVALIDATE` pair. For a null
        // result, `result?.resultCode` is null, so the comparison is false and the method returns
        // false.
        return result?.resultCode == tokenErrorCode.resultCode && result?.subCode == tokenErrorCode.subCode
    }

    /**
     * For example, a result with resultCode 3 returns true, while a null result returns false.
     */
    fun isServerError(result: UserFaceVerifyResult?) = result?.resultCode == FACE_RESULT_CODE_SERVER_ERROR

    /**
     * Assembles the DiFace request, falling back to app-level values where the caller supplied
     * none.
     */
    private fun convert2DiFaceParam(params: FaceVerifyServiceProvider.FaceSetupParams): DiFaceParam {
        val diFaceParam = DiFaceParam()
        diFaceParam.setAppId(FaceVerifyConfig.getInstance().getEnvironment().getAppId())
        diFaceParam.setBizCode(params.bizCode)
        // The host is set only when non-empty, so otherwise DiFaceParam keeps whatever host it
        // holds by default.
        if (!TextUtils.isEmpty(FaceVerifyConfig.getInstance().getEnvironment().getHost())) {
            diFaceParam.setHost(FaceVerifyConfig.getInstance().getEnvironment().getHost())
        }
        // A caller-supplied access token wins; when it is empty, the app-wide token from `AppInfo`
        // is used instead.
        if (!TextUtils.isEmpty(params.accessToken)) {
            diFaceParam.setToken(params.accessToken)
        } else {
            diFaceParam.setToken(AppInfo.getInstance().getToken())
        }
        diFaceParam.setSessionId(params.sessionId)

        if (!TextUtils.isEmpty(params.extraInfo)) {
            diFaceParam.setExtraInfo(params.extraInfo)
        }

        // Guide notes are set when either the title or the content is non-empty, and both values
        // are passed even if one of them is empty.
        if (!TextUtils.isEmpty(params.guideNotesTitle) || !TextUtils.isEmpty(params.guideNotesContent)) {
            diFaceParam.setGuideNotes(params.guideNotesTitle, params.guideNotesContent)
        }
        // With no known location, latitude and longitude are left unset. When a location exists,
        // the coordinates are sent as their `toString()` text.
        LocationManager.getInstance().getLocation()?.let {
            diFaceParam.setLatitude(it.latitude.toString())
            diFaceParam.setLongitude(it.longitude.toString())
        }

        return diFaceParam
    }

    /**
     * Copies the DiFace result into the provider's result type, flattening the nested `resultCode`
     * object into separate code, subCode and message fields.
     */
    private fun convertToVerifyResult(result: DiFaceResult?): UserFaceVerifyResult? {
        var verifyResult: UserFaceVerifyResult? = null
        if (result != null) {
            verifyResult = UserFaceVerifyResult()
            verifyResult.sessionId = result.sessionId
            verifyResult.uniCode = result.uniCode
            // When the SDK gives no resultCode, only sessionId and uniCode are copied, and the
            // code and message fields keep the values `UserFaceVerifyResult()` starts with.
            if (result.resultCode != null) {
                verifyResult.resultCode = result.resultCode.resultCode
                verifyResult.subCode = result.resultCode.subCode
                verifyResult.resultMessage = result.resultCode.resultMessage
                Logger.getInstance().debug(TAG, "result: " + result.resultCode.resultCode + ", " + result.resultCode.subCode + ", " + result.resultCode.resultMessage)
            } else {
                Logger.getInstance().debug(TAG, "result: null")
            }
        }
        return verifyResult
    }
}
