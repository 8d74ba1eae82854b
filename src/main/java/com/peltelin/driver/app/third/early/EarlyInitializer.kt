package com.peltelin.driver.app.third.early

import android.app.Application
import com.peltelin.driver.app.third.net.NetInitHelper

/**
 * The application delegate's first start: the network, which the config and toggle fetches of the
 * common libraries and every later request go through.
 */
object EarlyInitializer {

    @JvmStatic
    fun init(app: Application) {
        NetInitHelper.init(app)
    }
}
