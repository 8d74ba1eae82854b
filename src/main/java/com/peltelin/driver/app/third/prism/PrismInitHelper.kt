/*
 * Sets up the Prism tool with the app's package name and configured Omega host, both set before
 * Prism.init runs.
 */
package com.peltelin.driver.app.third.prism

import android.app.Application

import com.didi.sdk.business.api.HostConfig
import com.xiaojuchefu.prism.tool.Prism

import kotlin.jvm.JvmStatic

object PrismInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.packageName)
        Prism.setOmegaHost(HostConfig.getInstance().getOmegaHost())
        Prism.init(app)
    }
}
