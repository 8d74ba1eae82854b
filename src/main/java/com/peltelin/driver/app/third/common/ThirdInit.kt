package com.peltelin.driver.app.third.common

import android.app.Application
import com.peltelin.driver.app.third.apollo.ApolloInitHelper
import com.peltelin.driver.app.third.base.BaseInit
import com.peltelin.driver.app.third.log.LogInitHelper
import com.peltelin.driver.app.third.rc.TrackInitHelper
import com.peltelin.driver.app.third.tndc.ToastInitHelper

/**
 * The common outside libraries that a page shown before sign-in needs, in the order that the
 * sign-in flow starts them: base, log, tracking, config and toast. Network and hybrid are started
 * by the callers themselves.
 */
object ThirdInit {

    @JvmStatic
    fun init(app: Application) {
        BaseInit.init(app)
        LogInitHelper.init(app)
        TrackInitHelper.init(app)
        ApolloInitHelper.init(app)
        ToastInitHelper.init(app)
    }
}
