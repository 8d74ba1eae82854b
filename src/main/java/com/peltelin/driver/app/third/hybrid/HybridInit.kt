package com.peltelin.driver.app.third.hybrid

import android.app.Application
import com.didi.drn.DRNEngine
import com.didi.onehybrid.FusionEngine

/**
 * The web hybrid kit's start for the pages that open before sign-in: the web container's engine,
 * which the kits' bridge modules are exported to, and the React pages' engine. Its offline bundles are
 * not in the build yet.
 */
object HybridInit {

    @JvmStatic
    fun init(app: Application) {
        FusionEngine.init(app)
        DRNEngine.initialize(app)
    }
}
