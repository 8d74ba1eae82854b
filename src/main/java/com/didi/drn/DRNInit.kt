package com.didi.drn

import android.app.Application

/**
 * The SDK's init state, as DRNEngine holds it: its application, and whether its initialization
 * has succeeded.
 */
object DRNInit {
    @JvmStatic
    fun getApplication(): Application? = DRNEngine.getApplication()

    /**
     * Whether the engine is initialized.
     */
    @JvmStatic
    fun checkInit(): Boolean = DRNEngine.isEngineInit()
}
