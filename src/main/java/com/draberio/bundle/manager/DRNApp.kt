package com.draberio.bundle.manager

import android.content.Context

/**
 * The app the bundle manager works for; set when the bundle manager is initialized.
 */
object DRNApp {
    @Volatile
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun context(): Context = appContext ?: throw IllegalStateException("bundle manager is not initialized")
}
