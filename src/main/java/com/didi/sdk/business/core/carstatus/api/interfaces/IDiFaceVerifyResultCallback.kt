package com.didi.sdk.business.core.carstatus.api.interfaces

/**
 * Only a boolean is reported, so callers cannot tell a failed match from an aborted or errored
 * verification.
 */
interface IDiFaceVerifyResultCallback {
    /**
     * 人脸识别结果回调
     *
     * @param success 是否识别成功
     *
     */
    fun onResult(success: Boolean)
}
