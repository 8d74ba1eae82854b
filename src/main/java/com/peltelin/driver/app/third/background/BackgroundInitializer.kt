package com.peltelin.driver.app.third.background

import android.app.Application
import com.peltelin.driver.app.third.config.ConfigInitHelper

/**
 * The application delegate's start off the main thread: the remote config's server, which the
 * config fetch right after it asks.
 */
object BackgroundInitializer {

    @JvmStatic
    fun init(app: Application) {
        ConfigInitHelper.init(app)
    }
}
