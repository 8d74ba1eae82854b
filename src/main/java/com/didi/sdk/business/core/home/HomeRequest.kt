package com.didi.sdk.business.core.home

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The home data's requests: a request names its reason (flags, see the constants), and each home
 * page that is shown loads what that reason asks for.
 */
object HomeRequest {
    /** The listen-order guide (the assistant card). */
    const val REASON_LISTEN_GUIDE = 4

    /** The whole home data. */
    const val REASON_HOME_DATA = 32

    fun interface Loader {
        fun load(reason: Int)
    }

    private val loaders = CopyOnWriteArraySet<Loader>()

    fun addLoader(loader: Loader) {
        loaders.add(loader)
    }

    fun removeLoader(loader: Loader) {
        loaders.remove(loader)
    }

    @JvmStatic
    fun request(reason: Int) {
        for (loader in loaders) {
            loader.load(reason)
        }
    }
}
