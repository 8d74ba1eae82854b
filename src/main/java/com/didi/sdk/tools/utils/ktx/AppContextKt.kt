/*
 * Keeps a global Context and its Resources; reading either before setupAppContext runs throws.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

/**
 * 获取全局ApplicationContext
 */
lateinit var appContext: Context

/**
 * 获取全局Resources
 */
lateinit var appResource: Resources

fun setupAppContext(context: Context) {
    appContext = context
    appResource = context.resources
}
