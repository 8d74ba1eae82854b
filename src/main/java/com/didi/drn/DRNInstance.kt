/*
 * Builds a DRNView and drives it through loading a React Native business bundle, returning the
 * view at once while rendering finishes later through callbacks. internalRenderInView checks SDK
 * init, then either asks OfflineBundleLoader for the bundle config to use or goes straight to
 * reCreateSurface. Both paths carry a DRNInstanceInfo that pairs the requested config (BeforeRN)
 * with the config to render (AfterRN). reCreateSurface validates AfterRN, obtains a React host and
 * runs realLoad, either now or once the React context is initialized; realLoad loads bundle URLs,
 * tracks timing and asks the container to create the surface. Failures go to ExceptionHandler and
 * to the listener's onError, and the fragment entry points wrap the same view.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.PTracker
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.container.DRNFragment
import com.didi.drn.container.DRNView
import com.didi.drn.container.DRNViewParams
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.DRNInstanceManager as ReactHostProvider
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.exception.DRNException
import com.didi.drn.exception.ExceptionHandler
import com.didi.drn.exception.ExceptionReport
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.offline.OfflineBundleLoader
import com.didi.drn.util.Logger
import com.didi.drn.util.TrackUtil
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object DRNInstance {
    private const val TAG = "DRNInstance"

    /**
     * Delegate-based entry point, so no load listener is passed and success or failure is not
     * reported back through a listener.
     */
    @JvmStatic
    fun renderInView(
        context: Context,
        config: DRNInstanceConfig,
        delegate: DRNBusinessDelegate
    ): DRNView {
        return internalRenderInView(context, config, null, delegate)
    }

    /**
     * Listener-based entry point; the listener gets onSuccess with the view, or onError with -100
     * or -200.
     */
    @JvmStatic
    fun renderInView(
        context: Context,
        config: DRNInstanceConfig,
        listener: ReactInstanceLoadedListener?
    ): DRNView {
        return internalRenderInView(context, config, listener, null)
    }

    @JvmStatic
    internal fun internalRenderInView(context: Context, config: DRNInstanceConfig, listener: ReactInstanceLoadedListener?, delegate: DRNBusinessDelegate?): DRNView {
        Logger.info(TAG, "$config")
        // The view is created before any check that can throw, so a view is returned even when
        // setup fails.
        val hostView = DRNView(context, DRNViewParams(config))

        // Hands the view an UNKNOWN-state info with identical before and after configs before
        // anything can fail, so the view holds its config even on the error path.
        hostView.fetchArguments(
            DRNInstanceInfo(
                BeforeRN = config,
                AfterRN = config,
                status = DRNInstanceState.UNKNOWN,
                container = hostView,
                view = hostView,
                null
            ),
            null
        )

        delegate?.let {
            hostView.setDelegate(it)
        }

        // Start time of the whole render; it is threaded through every path down to the
        // container's createSurface as startTime.
        val drnStartTime = SystemClock.uptimeMillis()

        try {

            // Throwing here lands in the catch below, which reports a fatal error and still
            // returns the empty view.
            if (!DRN.isInit()) {
                throw DRNException("DRN SDK is not init!!!")
            }

            // This tracker is only used on the offline-bundle path; reCreateSurface and
            // createSurface build their own trackers from the before and after configs.
            val tracker = TrackUtil.createTracker(
                config.moduleName,
                config.moduleName,
                config.bundleVersion
            )

            // With the bundle manager on, rendering continues in the OfflineBundleLoader callback;
            // otherwise the requested config is rendered directly as both BeforeRN and AfterRN.
            if (config.isNeedBundleManager) {
                findOfflineBundle(config, drnStartTime, tracker, hostView, context, listener)
            } else {
                val drnInstanceInfo = DRNInstanceInfo(
                    BeforeRN = config,
                    AfterRN = config,
                    status = DRNInstanceState.UNKNOWN,
                    container = hostView,
                    view = hostView,
                    null
                )
                hostView.fetchArguments(
                    drnInstanceInfo,
                    null
                )
                reCreateSurface(context, drnInstanceInfo, listener, drnStartTime)
                Logger.info(TAG, "renderInView is rnEnvInitTime")
            }
        } catch (exception: Exception) {
            // Only exceptions raised while this call runs are caught here, including the
            // IllegalStateException thrown by paramCheck on the direct path.
            exception.printStackTrace()
            val exceptionReport =
                ExceptionReport.Info(exception, hostView, JSONObject().put("isFatal", true))
            ExceptionHandler.report(exceptionReport)
        }
        // The returned view may still be loading; completion is signalled through the listener or
        // delegate.
        Logger.info(TAG, "renderInView is finished")
        return hostView
    }

    private fun findOfflineBundle(
        config: DRNInstanceConfig,
        drnStartTime: Long,
        tracker: PTracker,
        hostView: DRNView,
        context: Context,
        listener: ReactInstanceLoadedListener?
    ) {
        val bundleDownloadStartTime = SystemClock.uptimeMillis()
        // This key records the absolute uptime at request start, while the bizBundleRequest key
        // below records a duration.
        hostView.onPerformanceItem("bizBundleRequestStart", bundleDownloadStartTime)

        OfflineBundleLoader.load(
            config,
            object : OfflineBundleLoader.OfflineLoadCallback {
                // realRnConfig becomes AfterRN, while the requested config stays BeforeRN. That
                // pair is what reCreateSurface renders from.
                override fun onLoadCompleted(realRnConfig: DRNInstanceConfig, bFind: Boolean) {

                    var bundleDownloadEndTime: Long = 0
                    // 这里需要将bundleDownloadEndTime赋值给view

                    bundleDownloadEndTime = SystemClock.uptimeMillis()
                    val key = "bizBundleRequest"
                    // Duration in milliseconds: a start at 1000 and an end at 1350 report 350
                    // under bizBundleRequest.
                    val value = bundleDownloadEndTime - bundleDownloadStartTime
                    hostView.onPerformanceItem(key, value)

                    // trackBundleLoad reads the clock again, so its cost can slightly exceed the
                    // value above. This method is only reached with isNeedBundleManager true,
                    // which selects drn_bundle_fetch_biz.
                    trackBundleLoad(
                        tracker,
                        bFind,
                        bundleDownloadStartTime,
                        config.isNeedBundleManager
                    )
                    // 离线包下载加载完毕后，刷新DRNView容器，整个流程结束
                    val drnInstanceInfo = DRNInstanceInfo(
                        BeforeRN = config,
                        AfterRN = realRnConfig,
                        status = DRNInstanceState.CREATE_DRNVIEW,
                        container = hostView,
                        view = hostView,
                        null
                    )
                    // The state moves to CREATE_DRNVIEW, and the view gets the pair before
                    // reCreateSurface pushes it to the container again.
                    hostView.fetchArguments(
                        drnInstanceInfo,
                        null
                    )
                    // The lookup is done, so the result is rendered through reCreateSurface; a
                    // result whose first URL is unchanged triggers no second lookup.
                    reCreateSurface(context, drnInstanceInfo, listener, drnStartTime)
                }
            }
        )
    }

    /**
     * 双离线包/全量<br></br>
     * 创建 DRNInstance，初始化RN环境或者重新Loading Bundle
     *
     * @param context        Context
     * @param drnInstanceInfo hostView,onGround
     * @param listener       ReactInstanceLoadedListener
     * @param drnStartTime  开始时间
     */
    internal fun createSurface(
        context: Context,
        drnInstanceInfo: DRNInstanceInfo,
        listener: ReactInstanceLoadedListener?,
        drnStartTime: Long
    ) {
        // Both configs must have at least one URL, because indexing [0] on an empty list throws
        // before paramCheck could report -100.
        val beforeRN = drnInstanceInfo.BeforeRN
        val afterRN = drnInstanceInfo.AfterRN
        val originUrl = beforeRN.urls[0]
        val realUrl = afterRN.urls[0]
        val isRealPath = originUrl == realUrl

        if (isRealPath && beforeRN.isNeedBundleManager) {
            val tracker = TrackUtil.createTracker(
                beforeRN.moduleName,
                afterRN.moduleName,
                afterRN.bundleVersion
            )
            val hostView = drnInstanceInfo.view
            // Without a view, nothing happens: no lookup, no render and no listener callback.
            hostView?.let {
                findOfflineBundle(beforeRN, drnStartTime, tracker, hostView, context, listener)
            }
        }
        // 根据不同的情况来实时判断下载真实的Bundle
        else {
            reCreateSurface(context, drnInstanceInfo, listener, drnStartTime)
        }
    }

    /**
     * 全量<br></br>
     * 创建 DRNInstance，初始化RN环境
     *
     * @param context         Context
     * @param drnInstanceInfo   hostView,afterRN
     * @param listener        ReactInstanceLoadedListener
     * @param drnStartTime   开始时间
     */
    internal fun reCreateSurface(
        context: Context,
        drnInstanceInfo: DRNInstanceInfo,
        listener: ReactInstanceLoadedListener?,
        drnStartTime: Long
    ) {
        // Start of environment setup; in the deferred case the measured cost also covers waiting
        // for the React context.
        val rnEnvInitTime = SystemClock.uptimeMillis()
        val tracker = TrackUtil.createTracker(
            drnInstanceInfo.BeforeRN.moduleName,
            drnInstanceInfo.AfterRN.moduleName,
            drnInstanceInfo.AfterRN.bundleVersion
        )

        drnInstanceInfo.container?.fetchArguments(drnInstanceInfo, null)

        if (paramCheck(drnInstanceInfo.AfterRN, listener)) {
            // The application context is used, so the host is not tied to the Activity passed in.
            val reactHost = ReactHostProvider.createReactHost(context.applicationContext, drnInstanceInfo)
            // A host that is not a DRNReactHostDelegate falls through to the -200 report below.
            val reactHostImpl = reactHost as? DRNReactHostDelegate
            if (reactHostImpl != null) {
                drnInstanceInfo.container?.attachReactNative(reactHostImpl)

                // If the base bundle has not loaded yet, realLoad is deferred until the React
                // context is initialized. The return prevents running it a second time right away.
                if (!reactHostImpl.mBaseBundleLoad.get()) {
                    reactHostImpl.addReactInstanceEventListener(object : ReactInstanceEventListener {
                        override fun onReactContextInitialized(reactContext: ReactContext) {
                            realLoad(reactHostImpl, drnInstanceInfo, context, tracker, listener, rnEnvInitTime, drnStartTime)
                        }
                    })

                    return
                }

                // The base bundle is already loaded, so the business bundle loads and the surface
                // is created immediately.
                realLoad(reactHostImpl, drnInstanceInfo, context, tracker, listener, rnEnvInitTime, drnStartTime)
                return
            }

            Logger.info(TAG, "DRN Instance is null,error code -200")
            ExceptionHandler.report(
                ExceptionReport.Info(
                    RuntimeException("DRN Instance is null,error code -200"),
                    drnInstanceInfo.view as DRNContainer?,
                    JSONObject().put("isFatal", true)
                )
            )
            // Code -200 means no usable React host; -100 comes from paramCheck.
            listener?.onError(-200)
        }

    }



    private fun realLoad(
        reactHostImpl: DRNReactHostDelegate,
        drnInstanceInfo: DRNInstanceInfo,
        context: Context,
        tracker: PTracker,
        listener: ReactInstanceLoadedListener?,
        rnEnvInitTime: Long,
        startTime: Long
    ) {

        // Bundle URLs are loaded here only in MULTI_MODULE mode; other modes load nothing in this
        // method.
        if (drnInstanceInfo.AfterRN.loadMode == DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE) {
            loadForFileOrAssets(context, reactHostImpl, drnInstanceInfo.AfterRN)
        }

        Logger.info(TAG, "load business bundle end ...")

        // Time from reCreateSurface's start up to now, recorded as rn_env_init.
        val rnEnvInitTimeCost = SystemClock.uptimeMillis() - rnEnvInitTime
        tracker.track(
            TrackUtil.record(
                "rn_env_init",
                "RN环境初始化",
                rnEnvInitTimeCost
            )
        )

        // The surface is created on the container with AfterRN's module name and initial
        // properties, using the render start time.
        drnInstanceInfo.view?.let {
            drnInstanceInfo.container?.createSurface(
                context,
                it,
                drnInstanceInfo.AfterRN.moduleName,
                drnInstanceInfo.AfterRN.initialProperties,
                startTime
            )
        }

        Logger.info(TAG, "return view")
        // Success is reported after the surface is requested, and only when a view exists.
        drnInstanceInfo.view?.let {
            listener?.onSuccess(it)
        }
    }

    /**
     * 执行用于加载bundle文件或assets中bundle的方法。
     *
     * @param context      - 应用的当前上下文
     * @param reactHostImpl - 用于加载bundle的当前React主机实例
     * @param config  - 当前DRN实例的配置
     */
    private fun loadForFileOrAssets(
        context: Context,
        reactHostImpl: DRNReactHostDelegate,
        config: DRNInstanceConfig
    ) {
        try {
            for (targetUrl in config.urls) {
                if (targetUrl.startsWith("assets://")) {
                    Logger.info(TAG, "loadForAssets ...")
                    val bundleLoader =
                        JSBundleLoader.createAssetLoader(context, targetUrl, false)
                    reactHostImpl.loadBundle(bundleLoader)
                } else {
                    Logger.info(TAG, "loadForFile ...")
                    val bundleLoader = JSBundleLoader.createFileLoader(targetUrl)
                    reactHostImpl.loadBundle(bundleLoader)
                }
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    @JvmStatic
    fun renderInFragment(
        context: Context,
        config: DRNInstanceConfig,
        listener: ReactInstanceLoadedListener?
    ): DRNFragment {
        Logger.info(TAG, "renderInFragment start ...")
        // Failures are handled inside renderInView, so a fragment is always returned around
        // whatever view results.
        val drnView = renderInView(context, config, listener)
        return DRNFragment(drnView)
    }

    @JvmStatic
    fun renderInFragment(
        context: Context,
        config: DRNInstanceConfig,
        delegate: DRNBusinessDelegate
    ): DRNFragment {
        Logger.info(TAG, "renderInFragment start ...")
        val drnView = renderInView(context, config, delegate)
        return DRNFragment(drnView)
    }

    /**
     * Either returns true or throws, so callers never see false. URLs are checked before
     * moduleName, so when both are empty only the URL error is raised. The listener gets -100
     * before the throw.
     */
    fun paramCheck(config: DRNInstanceConfig, listener: ReactInstanceLoadedListener?): Boolean {
        if (config.urls.isEmpty()) {
            listener?.onError(-100)
            val msg = "DRN render must set url,please check！！！"
            Logger.info(msg)
            throw IllegalStateException(msg)
        }

        if (config.moduleName.isEmpty()) {
            listener?.onError(-100)
            val msg = "DRN render must set moduleName,please check！！！"
            Logger.info(msg)
            throw IllegalStateException(msg)
        }
        return true
    }

    /** The instance listeners' names of realLoad and trackBundleLoad. */
    internal fun attachSurface(
        reactHostImpl: DRNReactHostDelegate,
        drnInstanceInfo: DRNInstanceInfo,
        context: Context,
        tracker: PTracker,
        listener: ReactInstanceLoadedListener?,
        startTime: Long,
        engineStartTime: Long
    ) = realLoad(reactHostImpl, drnInstanceInfo, context, tracker, listener, engineStartTime, startTime)

    /**
     * Forwards its arguments unchanged and in the same order to trackBundleLoad.
     */
    internal fun reportBundleRequest(tracker: PTracker, success: Boolean, startTime: Long, isNeedBundleManager: Boolean) =
        trackBundleLoad(tracker, success, startTime, isNeedBundleManager)

    private fun trackBundleLoad(
        tracker: PTracker,
        success: Boolean,
        startTime: Long,
        isNeedBundleManager: Boolean
    ) {
        val bundleDownloadEndTime = SystemClock.uptimeMillis()
        // For example, with isNeedBundleManager true, a start at 1000 and a clock now at 1400,
        // drn_bundle_fetch_biz is tracked with cost 400 and the given success flag.
        val eventName =
            if (isNeedBundleManager) "drn_bundle_fetch_biz" else "drn_bundle_download_biz"
        val cost = bundleDownloadEndTime - startTime
        tracker.track(TrackUtil.record(eventName, "Biz Bundle 下载", success, "end", cost))
    }

    /**
     * Load result callbacks. onSuccess receives the hosting view after surface creation is
     * requested, and onError receives -100 for bad config or -200 for a missing host.
     */
    interface ReactInstanceLoadedListener {
        fun onSuccess(drnView: DRNView)

        fun onError(code: Int)
    }

    /** The instance listeners' name of the load listener; a failure is its error. */
    interface Callback : ReactInstanceLoadedListener {
        /**
         * Default forwarding, so implementers only provide onError and both names lead to the same
         * handler.
         */
        fun onFailure(code: Int) = onError(code)
    }
}
