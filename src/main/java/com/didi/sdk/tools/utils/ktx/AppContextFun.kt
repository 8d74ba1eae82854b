package com.didi.sdk.tools.utils.ktx

import android.content.Context

/**
 * The application context of [appContext] under the getter name that Kotlin callers use.
 */
fun getAppContext(): Context = appContext
