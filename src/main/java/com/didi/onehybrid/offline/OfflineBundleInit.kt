/*
 * Logs, starts the offline package manager, then registers FKInternalModule with FusionEngine
 * under the key "FKInternalModule", in that order on every call.
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.offline.bridgemodule.FKInternalModule
import com.didi.onehybrid.util.log.LogUtil
import com.didichuxing.pkg.download.OfflinePkgMgr

object OfflineBundleInit {
    @JvmStatic
    fun init() {
        LogUtil.d("OfflineBundleInit", "OfflinePkgMgr Init ...")
        OfflinePkgMgr.instance().init()
        FusionEngine.register("FKInternalModule", FKInternalModule::class.java)
    }
}
