package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.DownloadModel
import kotlinx.coroutines.Deferred

/**
 * Starts the download chain for one bundle.
 */
object DownloadClient {
    fun download(context: Context, model: DownloadModel): Deferred<BundleDownloadResult> =
        BundleDownloadManager.download(context, model)
}
