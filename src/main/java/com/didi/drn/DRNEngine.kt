/*
 * Runs one-time, process-wide setup of a React Native based engine and reports whether it
 * succeeded. initialize wires logging, exception interceptors, a process lifecycle observer, the
 * bridge, tracing, native loading, an optional debug printer, the cache, the Android ID and
 * optional bundle management. Two flags split the state: mInitState guards entry, and mIsInit
 * marks completion. The stored config is read later by idleCreateDRNInstance and isDevSupport,
 * which see DEFAULT until initialize stores it.
 */
package com.didi.drn

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.crossplatform.track.model.EngineItem
import com.didi.drn.core.DRNCache
import com.didi.drn.core.DRNSDKConfig
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.exception.interceptor.CrashExceptionInterceptor
import com.didi.drn.exception.interceptor.DefaultExceptionInterceptor
import com.didi.drn.exception.interceptor.TraceExceptionInterceptor
import com.didi.drn.trace.DRNTraceImpl
import com.didi.drn.lifecycle.DRNLifecycleObserver
import com.didi.drn.util.DRNTracker
import com.didi.drn.util.Logger
import com.didichuxing.security.safecollector.SafeCollector
import com.didichuxing.unifybridge.core.InitParam
import com.didichuxing.unifybridge.core.UniBridge
import com.draberio.bundle.manager.BundleManager
import com.facebook.common.logging.FLogDefaultLoggingDelegate
import com.facebook.debug.debugoverlay.model.DebugOverlayTag
import com.facebook.debug.holder.Printer
import com.facebook.debug.holder.PrinterHolder
import com.facebook.drn.api.GlobalData
import com.facebook.drn.trace.DRNTrace
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.soloader.SoLoader
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DRNEngine {
    private val TAG = "DRNEngine"
    /**
     * Taken at entry and subtracted from uptimeMillis on both success and failure, so the tracked
     * duration covers whatever part of setup actually ran.
     */
    private var sInitStartTimestamp: Long = 0
    /**
     * Assigned first inside the try block, so it stays set even if a later setup step throws.
     */
    private var sApplication: Application? = null

    @JvmStatic
    fun getApplication(): Application? {
        return sApplication
    }

    /**
     * Replaced only after tryInitUniBridge returns, so a throw before that point leaves DEFAULT in
     * place for every reader.
     */
    private var sInitConfig = DRNSDKConfig.DEFAULT
    /**
     * Flips on the first call whatever the outcome, so a failed initialize is never retried by
     * later calls.
     */
    private val mInitState = AtomicBoolean(false)
    /**
     * True only once every setup step has finished without throwing.
     */
    private val mIsInit = AtomicBoolean(false)
    @JvmOverloads
    @JvmStatic
    fun initialize(application: Application, initConfig: DRNSDKConfig = DRNSDKConfig.DEFAULT) {
        // The atomic check-and-set lets exactly one caller run setup even when several threads
        // call at once.
        if (mInitState.compareAndSet(false, true)) {
            sInitStartTimestamp = SystemClock.uptimeMillis()
            try {
                sApplication = application
                Logger.setLogger(initConfig.logConfig)
                //异常处理设置
                ExceptionDistributionCenter.addExceptionInterceptors(TraceExceptionInterceptor())
                ExceptionDistributionCenter.addExceptionInterceptors(CrashExceptionInterceptor())
                ExceptionDistributionCenter.addExceptionInterceptors(DefaultExceptionInterceptor())

                //注册监听DRN instance生命周期, 前后台切换等
                val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
                lifecycleOwner.lifecycle.addObserver(DRNLifecycleObserver())

                tryInitUniBridge(application)
                sInitConfig = initConfig
                //设置DRN埋点实现类
                DRNTrace.setTraceInstance(DRNTraceImpl())

                //SoLoader初始化
                SoLoader.init(application, false)
                // SoLoader is initialised just before this load call, so any native libraries it
                // needs can be resolved through SoLoader.
                DefaultNewArchitectureEntryPoint.load()

                if (initConfig.isLogEnabled) {
                    val fLogDefaultLoggingDelegate: FLogDefaultLoggingDelegate =
                        FLogDefaultLoggingDelegate.getInstance()
                    // Level 0 sits below every android.util.Log level, so no message is filtered
                    // out.
                    fLogDefaultLoggingDelegate.setMinimumLoggingLevel(0)
                    PrinterHolder.setPrinter(object : Printer {
                        override fun logMessage(
                            tag: DebugOverlayTag?, message: String?, vararg args: Any?
                        ) {
                            Logger.i(TAG, "RN Printer log: DebugOverlayTag = $tag, message =$message, args = ${args.contentToString()}")
                        }

                        override fun logMessage(tag: DebugOverlayTag?, message: String?) {
                            Logger.i(TAG, "RN Printer log: DebugOverlayTag = $tag, message = $message")
                        }

                        // Accepting every tag forwards all overlay messages to Logger.
                        override fun shouldDisplayLogMessage(tag: DebugOverlayTag?): Boolean {
                            return true
                        }

                    })
                }
                if (initConfig.isPreload) {
                    // With preload enabled, the cache is cleared once during startup.
                    DRNCache.clear()
                }
                GlobalData.setAndroidId(SafeCollector.getAndroidId(application))

                //bundle management init
                val config = sInitConfig.bundleConfig
                // Bundle management starts only when the stored config supplies a bundleConfig.
                if (config != null) {
                    Logger.i(TAG, "DRN init new bundle management module")
                    BundleManager.init(application, config)
                }

                mIsInit.set(true)
                Logger.i(TAG, initConfig.toString())
                trackEngineInit(true, null, SystemClock.uptimeMillis() - sInitStartTimestamp)
            } catch (e: Exception) {
                e.printStackTrace()
                trackEngineInit(false, e.message, SystemClock.uptimeMillis() - sInitStartTimestamp)
            }
        } else {
            Logger.i(TAG, "DRN is already init,don't recall sdk init!!!")
        }
    }

    /**
     * 开启预加载时，在主线程空闲时调用DRNCache处理
     */
    @JvmStatic
    fun idleCreateDRNInstance(context: Context) {
        // Does nothing unless preload is on or below API 23, where Looper.getQueue is not
        // available.
        if (sInitConfig.isPreload) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val looper: Looper = context.mainLooper
                looper.queue.addIdleHandler {
                    DRNCache.clear()
                    // Returning true keeps the handler registered, so the cache is cleared on
                    // every main-thread idle, not just once.
                    return@addIdleHandler true
                }
            }
        }
    }

    @JvmStatic
    fun isDevSupport(): Boolean {
        // Returns DEFAULT's dev-mode value until initialize has stored its config.
        return sInitConfig.isDevMode
    }

    /**
     * 返回Engine是否已经初始化了
     */
    @JvmStatic
    fun isEngineInit(): Boolean {
        return mIsInit.get()
    }

    private fun tryInitUniBridge(application: Application) {
        // An existing UniBridge setup is kept untouched rather than being initialised again.
        if (!UniBridge.isInit()) {
            val initParam = InitParam("com.vendor.example")
            UniBridge.init(application, initParam)
        }
    }

    /**
     * 初始化成功与否的埋点
     */
    private fun trackEngineInit(isSuccess: Boolean, errorMsg: String?, time: Long) {
        // Reports each initialize outcome as an ENGINE_INIT indicator with its success flag, error
        // message and elapsed milliseconds.
        val tracker = DRNTracker.getTracker()
        tracker.trackEngineInit(EngineItem.CommonIndicator.ENGINE_INIT, isSuccess, errorMsg, time)
    }
}
