/*
 * Holds the DRN configuration, starts the DRN engine, opens DRN pages in DriverRNActivity by
 * scheme or URL, and prefetches bundles. init must run first. It stores the config and initializes
 * DRNEngine only when DriverDRNApollo.enableDrn() is true. Every routing and preload call returns
 * false while the engine is not initialized. A scheme is mapped to a URL through DriverDRNApollo,
 * and the URL is turned into a launch Bundle. That Bundle carries a delegate that holds the opened
 * activity weakly and forwards load results to it when it implements IRNContainer.
 */
package com.didi.sdk.foundation.drn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.didi.drn.DRNEngine
import com.didi.drn.api.logger.DRNLogger
import com.didi.drn.business.delegate.BizProcessResponse
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.core.DRNSDKConfig
import com.didi.drn.offline.HeldBundleCallback
import com.didi.drn.router.adapter.DRNRouterInspector
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.container.IRNContainer
import com.didi.sdk.foundation.drn.container.DriverRNActivity
import com.didi.sdk.foundation.drn.core.DriverDRNApollo
import com.didi.sdk.tools.utils.TextUtil
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.GetBundleStatus
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object DriverDRNManager {

    const val TAG = ""

    /**
     * Set by init before the enable check, so config is non-null after any init call even when DRN
     * stays off.
     */
    private var drnConfig: DRNConfig? = null

    val config: DRNConfig?
        get() = drnConfig

    @JvmStatic
    fun init(config: DRNConfig) {
        this.drnConfig = config
        DriverDRNApollo.init()
        // Returning here leaves DRNEngine uninitialized, so later routeToDRNPageWithURL and
        // preload calls return false.
        if (!DriverDRNApollo.enableDrn()) {
            Logger.getInstance().log(TAG, "")
            return
        }
        //配置日志打印动作
        val logger = object : DRNLogger {
            override fun log(msg: String) {
                Logger.getInstance().log(TAG, msg)
            }
        }
        //开启日志打印
        val debug = AccessKeyProvider.getInstance().isDebug()
        val recordResult = DRNSDKConfig(logConfig = logger, isLogEnabled = debug, isDevMode = debug)
        // config.getContext() must be an Application here, or the cast throws ClassCastException.
        DRNEngine.initialize(config.getContext() as Application, recordResult)
    }

    @JvmStatic
    fun routeToDRNPageWithPageScheme(context: Context?, pageScheme: String?, failCallback: (() -> Unit)? = null): Boolean {
        val pageUrl = DriverDRNApollo.getDrnPageConfig(pageScheme)
        // An empty or missing URL for the scheme yields false without invoking failCallback.
        return if (!TextUtil.isEmpty(pageUrl)) {
            routeToDRNPageWithURL(context, pageUrl, failCallback)
        } else false
    }

    /**
     * Fetches the named page's bundle ahead of an open (once the engine and its bundle manager are up);
     * [failCallback] hears a failed fetch.
     */
    @JvmStatic
    fun preload(context: Context?, bundleName: String?, failCallback: (() -> Unit)? = null): Boolean {
        // The bundle manager starts only with a bundle config, which this host's engine config does not name.
        if (!DRNEngine.isEngineInit() || !DRNBundleManager.isInit() || context == null || TextUtil.isEmpty(bundleName)) {
            return false
        }
        // runCatching turns an exception from getBundle into false. true means only that the
        // request was issued, since the fetch outcome arrives later in the callback.
        return runCatching {
            DRNBundleManager.getBundle(bundleName ?: "", HeldBundleCallback { result ->
                Logger.getInstance().log(TAG, "$bundleName: $result")
                // Any result code other than Success invokes failCallback, which may happen after
                // preload has already returned true.
                if (result.code != GetBundleStatus.Success.code) {
                    failCallback?.invoke()
                }
            })
        }.isSuccess
    }

    @JvmStatic
    fun routeToDRNPageWithURL(context: Context?, url: String?, failCallback: (() -> Unit)? = null): Boolean {

        Logger.getInstance().log(TAG, "$url]")

        if (!DRNEngine.isEngineInit()) {
            Logger.getInstance().log(TAG, "$url]")
            return false
        }

        if (context == null) {
            Logger.getInstance().log(TAG, "")
            return false
        }

        if (TextUtil.isEmpty(url)) {
            Logger.getInstance().log(TAG, "")
            return false
        }

        // Held weakly so this reference does not keep the activity alive. It is filled in
        // onActivityCreated and read by both result callbacks, and stays null if a result comes
        // before creation.
        var rnActivity: WeakReference<Activity>? = null

        val bundle: Bundle = DRNRouterInspector.buildAndroidBundle(url ?: "", object : DRNBusinessDelegate {
            override fun onActivityCreated(activity: Activity?) {
                rnActivity = WeakReference(activity)
            }

            override fun onLoadResult(loadResult: LoadResult?) {
                Logger.getInstance().log(TAG, "打开DRN页面成功[$url]")
                val activity = rnActivity?.get()
                if (activity is IRNContainer) {
                    activity.onLoadSuccess(loadResult)
                }
            }

            override fun processLoadResult(loadResult: LoadResult?): BizProcessResponse {
                Logger.getInstance().log(TAG, "打开DRN页面失败[" + url + "]，errorMsg=" +
                        loadResult?.getErrorMsg() + "，errorCode=" + loadResult?.getErrorCode())
                val activity = rnActivity?.get()
                if (activity is IRNContainer) {
                    activity.onLoadError(loadResult)
                }
                // With a failCallback, the open activity is finished, the callback runs, and the
                // response asks for a downgrade. Without one, the page stays open and no downgrade
                // is requested.
                if (failCallback != null) {
                    rnActivity?.get()?.finish()
                    failCallback.invoke()
                    return BizProcessResponse().setBizDownGrade(true)
                }
                return BizProcessResponse().setBizDownGrade(false)
            }
        }) ?: return false
        DriverRNActivity.start(context, bundle)
        return true
    }
}
