package com.peltelin.driver.app.third.hundredthirtysixseqtrsa

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Request callback for a dialog button; refreshes the driver features
 * when the button's callback URL asks for it.
 */
class DialogButtonCallback(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) :
    NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
        // The match is a case-sensitive substring test on the callback URL; any URL containing
        // "dUpdateDriverFeature" triggers a driver-feature refresh, regardless of the response
        // body.
        if (buttonInfo.callbackUrl.contains("dUpdateDriverFeature", false)) {
            ModeSettingsManager.getInstance().updateDriverFeature()
        }
    }

    /**
     * Errors are ignored, so a failed request never refreshes the features.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
}
