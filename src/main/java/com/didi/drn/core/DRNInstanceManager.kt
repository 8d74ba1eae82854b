/*
 * Hands out React hosts: getReactHost takes one from InstancePool.ReactHostPool and builds one
 * through the shared create helper only when the pool has none. prepareReactInstanceIfNeed builds
 * a host for the preload bundle, pools it, and sets its mBaseBundleLoad flag once its React
 * context initializes. getReactHost reads that flag to decide whether to record the end timing and
 * warm up another engine.
 */
package com.didi.drn.core

import android.content.Context
import android.os.SystemClock
import com.didi.drn.DRNInit
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.instancepool.InstancePool
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

object DRNInstanceManager {

    private const val TAG = "DRNInstanceManager"

    /**
     * One helper instance, shared by every call, both builds hosts on demand and prepares the next
     * one.
     */
    private val sDRNReactHostCreateHelper = DRNReactHostCreateHelper()

    internal fun prepareReactInstanceIfNeed() {
        //创建一个preload引擎实例，只用于加载通用的基础包。作为共享包的提供方
        val preloadInstanceConfig = DRNInstanceConfig.Builder {
            bundleNames = listOf("preload://bundle")
            moduleName = "PRELOAD"
        }.build()
        val preloadInstanceInfo = DRNInstanceInfo(
            preloadInstanceConfig,
            preloadInstanceConfig,
            DRNInstanceState.UNKNOWN,
            null,
            null,
            null
        )
        // Without an application context no preload host is created or pooled.
        val context = DRNInit.getApplication()
        if (context != null) {
            (getReactHost(
                context,
                preloadInstanceInfo
            ) as DRNReactHostDelegate?)?.run {
                addReactInstanceEventListener(object : ReactInstanceEventListener {
                    override fun onReactContextInitialized(context: ReactContext) {
                        // Only the first callback flips the flag from false to true; later
                        // callbacks leave it set.
                        mBaseBundleLoad.compareAndSet(false, true)
                    }
                })
                // The host is pooled before its context is ready, so the flag above is what later
                // shows it finished loading.
                InstancePool.ReactHostPool.addHost(this)
            }
        }
    }

    /** The instance's name of getReactHost. */
    internal fun createReactHost(application: Context, info: DRNInstanceInfo): ReactHost? = getReactHost(application, info)

    internal fun getReactHost(
        application: Context,
        info: DRNInstanceInfo
    ): ReactHost? {
        info.performanceRecorder?.onPerformanceItem(
            "getEngineStart",
            SystemClock.uptimeMillis()
        )

        var reactHost = InstancePool.ReactHostPool.getHost(info)
        if (reactHost == null) {
            //池中没有可用实例，直接创建
            reactHost = sDRNReactHostCreateHelper.createReactHost(application, info)
        }
        // A host still loading its base bundle is returned without the end timing or the warm-up.
        if (reactHost != null) {
            //初始化成功
            if (reactHost is DRNReactHostDelegate && reactHost.mBaseBundleLoad.get()) {
                //当前initfinish已回调
                info.performanceRecorder?.onPerformanceItem(
                    "getEngineEnd",
                    SystemClock.uptimeMillis()
                )
                //初始化完成之后，初始化下一个引擎
                sDRNReactHostCreateHelper.prepareReactInstanceIfNeed(info)
            }
        }
        // Null when the pool had no host and the helper also returned null.
        return reactHost
    }

}
