package com.draberio.bundle.manager

import com.didi.drn.download.pkg.BundlePaths

/**
 * Where the bundle manager keeps its bundles: the download's bundle root under the app's files.
 */
object BundleConfig {
    fun bundleRootDir(): String = BundlePaths.rootDir(DRNApp.context())
}
