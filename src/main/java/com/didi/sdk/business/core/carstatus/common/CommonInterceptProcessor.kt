/*
 * Turns an intercept request into a UI action chosen by the model's numeric type: a dialog for
 * types 1 to 3, a scheme route for 4, face verification for 5 and a recording dialog for 7. The
 * foreground activity comes from the activity stack, or from the activity provider when the stack
 * has none. handleIntercept returns true once an action has been started, and false for a null
 * param, a missing model or data, a failed activity check or an unknown type. Face verification
 * finishes later and reports back through the param's callback.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.FaceVerify
import com.didi.sdk.business.api.FaceVerifyManager
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.StringUtils

/**
 * 通用的拦截事件处理器，处理各类拦截事件的背景支持
 */
object CommonInterceptProcessor {

    /**
     * 为拦截模型展示相应的支持
     */
    @JvmStatic
    fun handleIntercept(param: InterceptParam?): Boolean {
        if (param == null) {
            return false
        }
        val model: InterceptModel = param.model ?: return false
        // Falls back to the provider's current activity when the stack has no top activity.
        val activity: Activity? = ActivityStackManager.getInstance().topActivity
            ?: ActivityProvider.getInstance().getCurrentActivity() as Activity?

        when (model.type) {
            1, 2, 3 -> {
                val info: DialogInfo? = model.dialogInfo
                if (info == null || ActivityUtils.isActivityFinished(activity)) {
                    return false
                }
                // Sets the window style on the model's own DialogInfo before showing it.
                info.windowStyle = 1
                val navigator = ApiNavigator.getInstance()
                navigator.showDialog(activity!!, info, param.tag)
            }
            4 -> {
                val other = model.otherData
                if (StringUtils.isEmpty(other?.interruptUrl) || ActivityUtils.isActivityFinished(
                        activity
                    )
                ) {
                    return false
                }
                // The empty-string fallback only satisfies the type, since an empty URL has
                // already returned false.
                SchemeRouter.getInstance().route(activity!!, other?.interruptUrl ?: "")
            }
            5 -> {
                // Unlike the other types, this one does not check the activity before starting.
                val faceInfo = model.otherData ?: return false
                // A bizCode of 0 or below is replaced by the default, so bizCode 0 is sent as
                // 80000.
                FaceVerifyManager.getInstance().verify(
                    FaceVerify.Params.Builder()
                        .bizCode(if (faceInfo.bizCode > 0) faceInfo.bizCode else 80000) // 未配置时使用默认 bizCode
                        .faceSession(faceInfo.faceSession)
                        .build()
                ) { handleFaceResult(param, it) }
            }
            7 -> {
                if (ActivityUtils.isActivityFinished(activity)) {
                    return false
                }
                // An activity that is not a FragmentActivity is passed as null.
                AudioRecorderApi.getInstance().showRecordDialog(activity as? FragmentActivity, null)
            }
            else -> {
                return false
            }
        }
        // True means the action was started, not that it finished or succeeded.
        return true
    }

    private fun handleFaceResult(param: InterceptParam, result: FaceVerify.Result) {
        // Only the result code is forwarded, and it is dropped when no callback is set.
        param.callback?.onResult(result.code)
    }
}
