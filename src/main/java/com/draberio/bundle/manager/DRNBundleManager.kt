/*
 * Entry point for the bundle SDK. init stores the context and params, registers a process
 * lifecycle observer, then in one background coroutine refreshes local metadata, runs an update
 * and starts the timer, in that order. Each fetch call builds a new GetBundleProcessor.
 */
package com.draberio.bundle.manager

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundlePathManager
import com.draberio.bundle.manager.core.GetBundleProcessor
import com.draberio.bundle.manager.core.BundleTimer
import com.draberio.bundle.manager.core.BundleUpdater
import com.draberio.bundle.manager.core.LocalBundleManager
import com.draberio.bundle.manager.lifecycle.BundleLifecycleObserver
import com.draberio.bundle.manager.model.DRNBundleResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DRNBundleManager {

    /**
     * Both lateinit fields throw if read before init assigns them.
     */
    internal lateinit var context: Context
    internal lateinit var commonParams: IBundleSDKParams

    /** Whether init has run: until then nothing can fetch. */
    fun isInit(): Boolean = this::commonParams.isInitialized

    fun init(context: Context, bundleSDKParams: IBundleSDKParams) {
        this.context = context
        DRNApp.init(context)
        this.commonParams = bundleSDKParams

        ProcessLifecycleOwner.get().lifecycle.addObserver(BundleLifecycleObserver())

        // init returns before these three steps finish; they run one after another.
        GlobalScope.launch {
            LocalBundleManager.updateLocalMeta()
            BundleUpdater().update()
            BundleTimer.start()
        }
    }

    /**
     * 从异步接口获取bundle地址
     *
     * @param bundleName bundle名称
     * @param callback 返回获取结果
     */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        // The result comes back only through the callback.
        GetBundleProcessor().getBundle(bundleName, callback)
    }

    /**
     * Uses the context passed here, not the stored one.
     */
    fun getBundlesPath(context: Context): String {
        return BundlePathManager.getBundlesPath(context)
    }

    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        GetBundleProcessor().getDRNBaseBundle(callback)
    }
}
