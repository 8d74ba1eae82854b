package com.peltelin.driver.app.third.hybrid

import android.app.Application

/**
 * The web hybrid kit's start for the pages that open before sign-in. The kit itself (part
 * `hybrid`: its offline bundles and bridge modules) is not in the build yet, so there is nothing
 * to start; the privacy pages use a plain WebView.
 */
object HybridInit {

    @JvmStatic
    fun init(app: Application) {
    }
}
