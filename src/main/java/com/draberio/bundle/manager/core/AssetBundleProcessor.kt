/*
 * Finds the bundle zips packaged in the app's "DRNBundles/" assets, unzips the ones not already
 * present locally, then rescans local bundles. handle drives the flow: it lists the asset file
 * names, parses each into a name and version, and asks LocalBundleManager which are missing. It
 * then starts one BundleUnzipper task per missing zip, awaits them all, and reduces the results to
 * a single success flag. All the work runs on the IO dispatcher, combined with the download
 * coroutine context.
 */
package com.draberio.bundle.manager.core

import android.content.Context
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.BundleUnzipper
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.DownloadResult
import com.didi.drn.download.pkg.utils.downloadContext
import com.draberio.bundle.manager.BundleManager
import com.draberio.bundle.manager.utils.log.BundleLogger
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * 预置包处理器
 * 1. 根据版本号决定是否进行解压
 * 2. 解压后，自动加载预置包
 */
class AssetBundleProcessor {

    /**
     * 读取预置包列表，并解压本地尚未包含的预置包
     */
    suspend fun handle() {
        withContext(Dispatchers.IO + downloadContext()) {
            val context = BundleManager.context

            val assetFileNames = getAssetFileNames(context)
            val assetModels = getAssetBundleModels(assetFileNames)

            // 过滤出本地未包含的Bundle文件
            val localBundles = LocalBundleManager.localBundleList()
            val unloadZips = arrayListOf<AssetBundleModel>()
            // With no local bundles, the per-asset existence check is skipped and every parsed
            // asset is queued.
            if (localBundles.isNotEmpty()) {
                assetModels.forEach {
                    if (!LocalBundleManager.isBundleExists(it.name, it.version)) {
                        unloadZips.add(it)
                    }
                }
            } else {
                unloadZips.addAll(assetModels)
            }

            if (unloadZips.isEmpty()) {
                BundleLogger.log("预置包已经全部解压过了")
                // Returns before the rescan, so local bundles are only reloaded when something was
                // unzipped.
                return@withContext
            }

            // 解压到 files 目录
            val unzipSuccess = unzipAssetToFilesDir(BundleManager.context, unloadZips)
            BundleLogger.log("AssetBundle包， unzipSuccess = $unzipSuccess")

            // 重新扫描本地Bundle
            LocalBundleManager.reloadLocalBundles()
        }
    }

    private fun getAssetFileNames(context: Context): List<String> {
        val assetManager = context.assets
        val arrayList = arrayListOf<String>()
        try {
            val fileList = assetManager.list("DRNBundles/") // ["XXX@0.0.1.zip"]
            if (fileList != null) {
                arrayList.addAll(fileList.asList())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return arrayList
    }

    private fun getAssetBundleModels(fileNames: List<String>): List<AssetBundleModel> {
        val modelList = arrayListOf<AssetBundleModel>()
        fileNames.forEach {
            val m = Pattern.compile("(.*)@(.*).zip").matcher(it)
            if (m.find()) {
                val name = m.group(1) // XXX
                val version = m.group(2) // 0.0.1
                // Names such as "@1.0.zip" or "XXX@.zip" match but are dropped.
                if (name.isNullOrEmpty() || version.isNullOrEmpty()) {
                    return@forEach
                }

                val model = AssetBundleModel()
                model.name = name
                model.version = version
                model.fileName = it
                modelList.add(model)
            }
        }
        return modelList
    }

    private suspend fun unzipAssetToFilesDir(context: Context, unloadZips: List<AssetBundleModel>): Boolean {
        val asyncTaskList = arrayListOf<Deferred<DownloadResult>>()
        unloadZips.forEach {
            // Each task gets its own model carrying the same name, version and fileName.
            val taskModel = AssetBundleModel()
            taskModel.name = it.name
            taskModel.version = it.version
            taskModel.fileName = it.fileName
            val asyncTask = BundleUnzipper.unzipAsync(context, taskModel)
            asyncTaskList.add(asyncTask)
        }

        // All Deferreds are collected before any is awaited, and awaitAll rethrows if any task
        // fails with an exception.
        val downloadResultList = asyncTaskList.awaitAll()
        // Success is true only when every result's state equals BundleDownloadState.Success.code.
        val isAllDownloadSuccess = downloadResultList.all {
            it.state == BundleDownloadState.Success.code
        }

        BundleLogger.log("asset bundle unzip, isAllDownloadSuccess = $isAllDownloadSuccess")
        return isAllDownloadSuccess
    }
}
