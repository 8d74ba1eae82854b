package com.didi.sdk.business.core.carstatus.api

import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.carstatus.api.model.InterceptDialogModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo

/**
 * Shows an intercept: a dialog intercept (types 1 to 3) over the page in front, its buttons reported to
 * the model's callback; any other type as the car status kit handles it.
 */
class DialogShowManager private constructor() {

    /** True when the intercept was shown or its action started. */
    fun show(dialogModel: InterceptDialogModel): Boolean {
        val model = dialogModel.model
        val info = model.dialogInfo
        val activity = ActivityStackManager.getInstance().topActivity
        if (model.type in 1..3 && info != null && activity != null && !activity.isFinishing) {
            info.windowStyle = 1
            return ApiNavigator.getInstance().showDialog(activity, info, dialogModel.callback) != null
        }
        return CarStatusApi.getInstance().intercept(InterceptInfo.Builder().build(model))
    }

    companion object {
        private val INSTANCE = DialogShowManager()

        @JvmStatic
        fun getInstance(): DialogShowManager = INSTANCE
    }
}
