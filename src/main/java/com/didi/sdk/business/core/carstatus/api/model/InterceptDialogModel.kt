package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider

/** An intercept to show as its dialog, with the callback its buttons report to (type, button type, key). */
class InterceptDialogModel private constructor(
    val model: InterceptModel,
    val callback: DialogServiceProvider.ButtonClickCallback?
) {
    class Builder {
        private var callback: DialogServiceProvider.ButtonClickCallback? = null

        fun setCallback(callback: DialogServiceProvider.ButtonClickCallback) = apply { this.callback = callback }

        fun build(model: InterceptModel): InterceptDialogModel = InterceptDialogModel(model, callback)
    }
}
