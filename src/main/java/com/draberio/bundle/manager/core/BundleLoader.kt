package com.draberio.bundle.manager.core

import com.didi.drn.download.pkg.PkgDownloader
import com.draberio.bundle.manager.DRNApp
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.util.ResultDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object BundleLoader {

    fun load(callback: (DRNBundleResult) -> Unit, bundleName: String, version: String, needCheckUpdate: Boolean) {
        GlobalScope.launch {
            // The callback is held only weakly, so if the caller drops it before the work
            // finishes, every result below is silently skipped.
            val weakCallback = WeakReference(callback)

            if (!LocalBundleManager.hasBundle(bundleName)) {
                // No local copy at all, so the remote load starts with an empty version.
                loadFromRemote(bundleName, "", weakCallback)
                return@launch
            }

            // An empty version means the version already stored locally is used.
            val bundleVersion = if (version.isEmpty()) LocalBundleManager.getLocalVersion(bundleName) else version
            // The meta path is built as <bundle root>/<bundleName>/<bundleVersion>/meta.json.
            val metaFilePath = PkgDownloader.bundleRootDir(DRNApp.context()) + "/" + bundleName + "/" + bundleVersion + "/meta.json"
            val mainMeta = BundleUtils.readMeta(metaFilePath)
            // An unreadable or missing meta.json ends the load with MetaFailed; no remote fallback
            // is tried.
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
                // The update check runs only after the local bundle has been handed back, so it
                // never delays the result.
                if (needCheckUpdate) {
                    DRNUpdater.checkUpdate(bundleName)
                }
                return@launch
            }

            // Dependencies are still unloaded, so they are loaded through loadLocal.
            loadLocal(bundleName, bundleVersion, weakCallback, unLoadBundleDependencyMap)
        }
    }

}
