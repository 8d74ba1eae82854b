/*
 * Reacts to a dialog button's dispatch request: success refreshes the home page and, for event
 * type 1 only, updates online state with that event; failure toasts the response's error message.
 */
package com.peltelin.driver.app.third.hundredthirtysixseqtrsa

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider
import com.didi.sdk.business.core.home.api.HomePageApiProxy
import com.didi.sdk.foundation.net.BaseNetResponse

class DialogDispatchCallback(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) :
    DispatchBusinessServiceProvider.Callback {

    override fun onSuccess(data: Any?) {
        HomePageApiProxy.getInstance().refresh()
        if (buttonInfo.extraParams.eventType == 1) {
            OnlineStateManager.getInstance()
                .update(OnlineStateBusinessServiceProvider.OnlineEvent.fromType(buttonInfo.extraParams.eventType))
        }
    }

    override fun onFail(response: Any?) {
        // A response that is not a BaseNetResponse yields a null message, which is still passed to
        // showToast.
        val errMsg = (response as? BaseNetResponse)?.errmsg
        ToastManager.getInstance().showToast(errMsg)
    }
}
