package com.peltelin.driver.app.third.extra

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.FaceVerifyConfig
import com.didi.sdk.foundation.face.FaceVerifyHelper
import com.peltelin.driver.app.AppConfig
import com.peltelin.driver.app.third.prism.PrismInitHelper
import com.peltelin.driver.app.third.pay.PayInitHelper
import com.peltelin.driver.app.third.safetygod.SafetyGodInitHelper

/**
 * The application delegate's start of the kits that no page needs at once: payment, view
 * tracking, the safety component and face verification (its environment: the app's host and id).
 */
object ExtraInitializer {

    @JvmStatic
    fun init(app: Application) {
        PayInitHelper.init(app)
        PrismInitHelper.init(app)
        SafetyGodInitHelper.init(app)
        FaceVerifyConfig.getInstance().environment = FaceVerifyConfig.Environment(AppConfig.getHost(), AppInfo.getInstance().appId, null)
        FaceVerifyHelper.init(app)
    }
}
