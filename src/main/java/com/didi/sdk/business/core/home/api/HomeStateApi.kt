package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.util.HomeContainerManager

/**
 * The home page's state entry for other pages: its container listeners (told the title bar's
 * height) are kept by [HomeContainerManager]. Java callers use `getInstance()`, Kotlin callers
 * `instance` or `getInstance()`.
 */
class HomeStateApi private constructor() {

    fun addListener(listener: IHomeContainerListener) {
        HomeContainerManager.registerHomeContainerListener(listener)
    }

    fun removeListener(listener: IHomeContainerListener) {
        HomeContainerManager.unregisterHomeContainerListener(listener)
    }

    companion object {
        private val INSTANCE = HomeStateApi()

        @get:JvmName("instance")
        @JvmStatic
        val instance: HomeStateApi
            get() = INSTANCE

        @JvmStatic
        fun getInstance(): HomeStateApi = INSTANCE
    }
}
