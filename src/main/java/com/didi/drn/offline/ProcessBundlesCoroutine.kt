/*
 * Resolves each bundle URL of a DRN config to a locally downloaded offline package and reports the
 * outcome once through a listener. The invoke method launches one IO coroutine per URL, each
 * asking OfflinePkgMgr for a manifest asynchronously. The success and fail callbacks then share
 * the mutable urls list, the firstModuleName holder and the isCallback flag. Success is reported
 * only after the collected local paths match the URL count and the first URL's module name is
 * known, while any failure clears the collected paths.
 */
package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.Logger
import com.didi.drn.util.parseUrl
import com.didichuxing.pkg.download.OfflinePkgMgr
import com.didichuxing.pkg.download.LoadOfflinePkgListener
import com.didichuxing.pkg.download.pojo.ManifestBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Looks up the offline package manifest of every bundle URL in parallel and reports a config
 * pointing at the local bundles once all of them are found, or the first failure otherwise.
 */
internal class ProcessBundlesCoroutine(
    private val originConfig: DRNInstanceConfig,
    private val urls: ArrayList<String>,
    private val isCallback: AtomicBoolean,
    private val listener: DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener,
    private val firstModuleName: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the coroutines are launched; results arrive later through the manifest
     * listener callbacks.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (url in originConfig.urls) {
            scope.launch(Dispatchers.IO) {
                Logger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle from OfflinePkg, url is $url")
                // The manifest is looked up by the first element of the parsed URL, under the "rn"
                // type.
                OfflinePkgMgr.getInstance().getPkgManifestAsyn(
                    parseUrl(url).first, "rn",
                    object : LoadOfflinePkgListener {
                        override fun success(manifestBean: ManifestBean, map: Map<String, String>?) {
                            Logger.info(
                                DRNOfflineBundleProcessor.TAG,
                                "findOfflineBundle from OfflinePkg, url is $url, moduleName is ${manifestBean.config.moduleName}"
                            )
                            // An empty local path is not added, so the collected count stays below
                            // the URL count and this batch cannot report success.
                            if (manifestBean.localPath.isNotEmpty()) {
                                urls.add(manifestBean.localPath)
                            }
                            // The root module name comes only from the manifest of the first URL
                            // in the config, matched by string equality.
                            if (url == originConfig.urls[0]) {
                                firstModuleName.set(manifestBean.config.moduleName)
                            }
                            // Completion is judged by count: with three URLs, the third success
                            // brings urls.size to 3. If the first URL's module name is already
                            // set, the success path runs; if the first URL answers last, its own
                            // call sets the name just before this check.
                            if (urls.isNotEmpty() && urls.size == originConfig.urls.size && !firstModuleName.get().isNullOrEmpty()) {
                                // The shared flag lets only one callback, success or error, reach
                                // the listener.
                                if (isCallback.compareAndSet(false, true)) {
                                    listener.onSuccess(
                                        DRNInstanceConfig.Builder().apply {
                                            loadMode = originConfig.loadMode
                                            bundleId = originConfig.bundleId
                                            initialProperties = originConfig.initialProperties
                                            // The built config receives the same list instance
                                            // that the callbacks collected into.
                                            urls = this@ProcessBundlesCoroutine.urls
                                            appId = originConfig.appId
                                            businessVersion = originConfig.businessVersion
                                            rootModuleName = firstModuleName.get().orEmpty()
                                            extras = originConfig.extras
                                            isRenderTimeoutUsed = originConfig.isRenderTimeoutUsed
                                        }.build()
                                    )
                                    Logger.info(
                                        DRNOfflineBundleProcessor.TAG,
                                        "findOfflineBundle listener is callback success"
                                    )
                                }
                            }
                        }

                        override fun fail(errorCode: Int, errorMsg: String) {
                            Logger.info(
                                DRNOfflineBundleProcessor.TAG,
                                "findOfflineBundle is error, errorCode is $errorCode, errorMsg is: $errorMsg"
                            )
                            // Clearing drops the paths gathered so far, so later successes restart
                            // from zero and cannot reach the full count.
                            urls.clear()
                            if (isCallback.compareAndSet(false, true)) {
                                listener.onError(errorCode, errorMsg)
                                Logger.info(
                                    DRNOfflineBundleProcessor.TAG,
                                    "findOfflineBundle listener is callback error"
                                )
                            }
                        }
                    })
            }
        }
    }
}
