/*
 * Deferred action that shows the given message as a toast through invoke or show.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.api.ToastManager

/**
 * description ：Toast 显示消息
 */
class ShowMessageAction(private val msg: String?) : () -> Unit {

    override fun invoke() {
        show()
    }

    fun show() {
        ToastManager.instance.show(msg)
    }

}
