package com.didi.drn

import android.app.Application

/**
 * The SDK's init state, set by DRNEngine once its initialization has succeeded.
 */
object DRNInit {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun onInit(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApplication(): Application? = application

    /**
     * Whether the engine is initialized.
     */
    @JvmStatic
    fun checkInit(): Boolean = application != null
}
