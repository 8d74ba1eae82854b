package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import kotlinx.coroutines.Deferred

/**
 * Brings a bundle zip shipped in the assets (DRNBundles/name@version.zip) into the bundle root.
 */
object BundleUnzipper {
    fun unzipAsync(context: Context, model: AssetBundleModel): Deferred<BundleDownloadResult> {
        if (model.path.isEmpty()) {
            model.path = model.fileName
        }
        return BundleDownloadManager.handleAssetBundle(context, model)
    }
}
