/*
 * Resolves a bundle on a background coroutine and answers a callback that is held only weakly. If
 * the local store lacks the bundle, it is fetched from the bundle service. Otherwise the bundle's
 * meta.json is read from its version directory, and the sub-bundles that are missing locally are
 * worked out. The loader then either answers at once with the local bundle or fetches those
 * sub-bundles first. Answers pass through ResultDispatcher and are filled either inline or by the
 * fillers in this package.
 */
package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.PkgDownloader
import com.draberio.bundle.manager.DRNApp
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.util.ResultDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.draberio.bundle.manager.model.DRNResponse
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.repo.BundleRepository
import java.lang.ref.WeakReference

object BundleLoader {

    fun load(callback: (DRNBundleResult) -> Unit, bundleName: String, version: String, needCheckUpdate: Boolean) {
        GlobalScope.launch {
            // Once the callback has been collected, every get() below yields null and no answer is
            // sent.
            val weakCallback = WeakReference(callback)

            if (!LocalBundleManager.hasBundle(bundleName)) {
                loadFromRemote(bundleName, "", weakCallback)
                return@launch
            }

            // An empty version means the locally recorded one. For example, bundle "home" with
            // version "" and local version "1.2" reads <root>/home/1.2/meta.json.
            val bundleVersion = if (version.isEmpty()) LocalBundleManager.getLocalVersion(bundleName) else version
            val metaFilePath = PkgDownloader.bundleRootDir(DRNApp.context()) + "/" + bundleName + "/" + bundleVersion + "/meta.json"
            val mainMeta = BundleUtils.readMeta(metaFilePath)
            // When readMeta gives null, the call ends with MetaFailed and no update check is made.
            if (null == mainMeta) {
                weakCallback.get()?.let {
                    ResultDispatcher.dispatch(it) {
                        setStatus(GetBundleStatus.MetaFailed.status())
                        setMessage("meta.json解析失败")
                    }
                }
                return@launch
            }

            val unLoadBundleDependencyMap = parseMeta(mainMeta)
            // Nothing left to load: hand back the local bundle right away
            if (unLoadBundleDependencyMap.isEmpty()) {
                weakCallback.get()?.let {
                    ResultDispatcher.dispatch(it) {
                        setStatus(GetBundleStatus.Success.status())
                        setMessage("获取本地bundle包")
                        addBundle(BundleUtils.bundleItem(bundleName, bundleVersion))
                    }
                }
                // The update check runs only on this path, after the local bundle has been handed
                // back.
                if (needCheckUpdate) {
                    DRNUpdater.checkUpdate(bundleName)
                }
                return@launch
            }

            loadLocal(bundleName, bundleVersion, weakCallback, unLoadBundleDependencyMap)
        }
    }

    /** The sub-bundles (name to version) that a bundle's meta needs and the local store lacks. */
    private fun parseMeta(meta: DrnBundleMeta): Map<String, String> =
        meta.subModules.filter { !LocalBundleManager.hasLocalBundle(it.name, it.version) }
            .associate { it.name to it.version }

    /** Fetches bundleName@version from the bundle service, then answers with it. */
    private suspend fun loadFromRemote(bundleName: String, version: String, weakCallback: WeakReference<(DRNBundleResult) -> Unit>) {
        val response = BundleRepository().fetchBundle(bundleName, version)
        // A null response, a non-zero code, or missing data all count as a failed query.
        val info = response?.takeIf { it.code() == 0 }?.data()
        if (info == null) {
            // The possibly null response is passed on so that its message can appear in the
            // failure text.
            weakCallback.get()?.let { ResultDispatcher.dispatch(it) { SingleQueryApiFailed(response).invoke(this) } }
            return
        }
        // The answer is sent from inside this completion callback, and its success flag picks the
        // success or partial-failure filler.
        LocalBundleManager.updateLocalBundleVersionList(info.name, info.version, false) { success ->
            val answer = DRNResponse(info.name, info.version)
            weakCallback.get()?.let {
                ResultDispatcher.dispatch(it) {
                    if (success) AllBundlesSuccess(answer).invoke(this) else PartDownloadFailed(answer).invoke(this)
                }
            }
        }
    }

    /** Fetches the sub-bundles a local bundle still lacks, then answers with the bundle. */
    private suspend fun loadLocal(bundleName: String, bundleVersion: String, weakCallback: WeakReference<(DRNBundleResult) -> Unit>, dependencies: Map<String, String>) {
        // The flag turns false once any dependency reports failure. For example, reports of true
        // then false give PartDownloadFailed.
        var allLoaded = true
        for ((name, version) in dependencies) {
            LocalBundleManager.updateLocalBundleVersionList(name, version, false) { success -> allLoaded = allLoaded && success }
        }
        // The answer names the main bundle at its resolved version, not the dependencies.
        val answer = DRNResponse(bundleName, bundleVersion)
        weakCallback.get()?.let {
            ResultDispatcher.dispatch(it) {
                if (allLoaded) AllBundlesSuccess(answer).invoke(this) else PartDownloadFailed(answer).invoke(this)
            }
        }
    }
}
