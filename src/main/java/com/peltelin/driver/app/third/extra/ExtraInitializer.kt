package com.peltelin.driver.app.third.extra

import android.app.Application
import com.peltelin.driver.app.third.hundredthirtysixskgzs.PrismInitHelper
import com.peltelin.driver.app.third.pay.PayInitHelper
import com.peltelin.driver.app.third.safetygod.SafetyGodInitHelper

/**
 * The application delegate's start of the kits that no page needs at once: payment, view
 * tracking and the safety component.
 */
object ExtraInitializer {

    @JvmStatic
    fun init(app: Application) {
        PayInitHelper.init(app)
        PrismInitHelper.init(app)
        SafetyGodInitHelper.init(app)
    }
}
