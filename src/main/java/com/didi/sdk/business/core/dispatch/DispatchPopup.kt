package com.didi.sdk.business.core.dispatch

import android.content.Context
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider

/** Shows the dialog the server hands back on a dispatch step (such as the arrival) over the page. */
class DispatchPopup private constructor() {

    fun show(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) {
        ApiNavigator.getInstance().showDialog(context, dialogInfo)
    }

    object Holder {
        val instance = DispatchPopup()
    }
}
