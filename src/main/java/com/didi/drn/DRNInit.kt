package com.didi.drn

import android.app.Application

/**
 * The SDK's init state, as DRNEngine holds it: its application, and whether its initialization
 * has succeeded (isInit, getInitState and initStatus are other names of checkInit); isEnabled
 * whether the engine runs with developer support.
 */
object DRNInit {
    @JvmStatic
    fun getApplication(): Application? = DRNEngine.getApplication()

    /**
     * Whether the engine is initialized.
     */
    @JvmStatic
    fun checkInit(): Boolean = DRNEngine.isEngineInit()

    @JvmStatic
    fun isInit(): Boolean = checkInit()

    @JvmStatic
    fun getInitState(): Boolean = checkInit()

    @JvmStatic
    fun initStatus(): Boolean = checkInit()

    @JvmStatic
    fun isEnabled(): Boolean = DRNEngine.isDevSupport()
}

/** The host creation's name of the SDK's init state. */
typealias DRNBootstrap = DRNInit
