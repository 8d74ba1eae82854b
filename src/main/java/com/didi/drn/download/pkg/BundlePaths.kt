package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.utils.FileUtils

/**
 * The bundle root under the app's files (DRNBundles): bundles lie in name/version/ below it, and
 * downloads in temp/.
 */
object BundlePaths {
    fun rootDir(context: Context): String = FileUtils.getDRNBundlesPath(context)

    fun rootPath(context: Context): String = rootDir(context)

    fun getBundlesPath(context: Context): String = rootDir(context)

    fun bundleRootDir(context: Context): String = rootDir(context)
}

typealias DownloadPaths = BundlePaths
typealias BundlePathManager = BundlePaths
typealias PkgDownloader = BundlePaths
