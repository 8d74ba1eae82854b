/*
 * Offline package kit: its core, holding the environment that its
 * reports carry; the xenv is the registered PkgDownloadProvider's (empty when none is registered).
 */
package com.didichuxing.pkg.download.core

import com.didichuxing.foundation.service.ServiceLoader
import com.didichuxing.pkg.download.config.PkgDownloadProvider

class DownloadCore private constructor() {

    val environment = Environment()

    class Environment {
        val xenv: String
            get() = ServiceLoader.load(PkgDownloadProvider::class.java).get()?.getXenv() ?: ""
    }

    companion object {
        @JvmStatic
        val instance = DownloadCore()
    }
}
