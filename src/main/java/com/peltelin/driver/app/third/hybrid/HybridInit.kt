package com.peltelin.driver.app.third.hybrid

import android.app.Application
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.offline.OfflineBundleInit
import com.garmetro.finance.hebe.HebeModule
import com.kf.universal.base.hybrid.PayHybridModule

/**
 * The web hybrid kit's start for the pages that open before sign-in: the web container's engine,
 * which the kits' bridge modules are exported to (the pay kit's and the finance pages'), with its
 * offline bundles. The React pages' engine is the DRN service's to start (DRNInitHelper).
 */
object HybridInit {

    @JvmStatic
    fun init(app: Application) {
        FusionEngine.init(app)
        OfflineBundleInit.init()
        FusionEngine.export(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
        FusionEngine.export(HebeModule.NAME, HebeModule::class.java)
    }
}
