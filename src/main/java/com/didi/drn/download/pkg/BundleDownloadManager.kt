/*
 * Starts bundle jobs on the IO dispatcher and hands each back as a Deferred that the caller awaits
 * for a BundleDownloadResult. Each entry point builds a fresh chain with ChainBuilder and passes
 * it one DownloadRequest filled from the caller's model. Network bundles use a four-link chain,
 * while asset bundles use a two-link chain and are flagged with isAssetBundle. The object holds no
 * fields, so calls share no state.
 */
package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.chain.ChainBuilder
import com.didi.drn.download.pkg.impl.AssetPrepareChain
import com.didi.drn.download.pkg.impl.FetchChain
import com.didi.drn.download.pkg.impl.PrepareChain
import com.didi.drn.download.pkg.impl.UnzipChain
import com.didi.drn.download.pkg.impl.VerifyChain
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.model.DownloadRequest
import com.didi.drn.download.pkg.utils.FileUtils
import com.didi.drn.download.pkg.utils.exceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object BundleDownloadManager {

    fun download(context: Context, downloadModel: DownloadModel): Deferred<BundleDownloadResult> {
        // The job runs in GlobalScope, so it is not tied to the caller's lifecycle and keeps
        // running until the chain finishes; exceptionHandler is added to its context.
        return GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            val chain = ChainBuilder()
                .add(PrepareChain())
                .add(FetchChain())
                .add(VerifyChain())
                .add(UnzipChain())
                .build()

            // The Deferred's value is whatever the built chain's proceed returns for this request.
            chain.proceed(DownloadRequest().apply {
                this.context = context
                this.downloadModel = downloadModel
            })
        }
    }

    fun getDRNBundlesPath(context: Context) = FileUtils.getDRNBundlesPath(context)

    fun handleAssetBundle(context: Context, assetBundleModel: AssetBundleModel): Deferred<BundleDownloadResult> {
        return GlobalScope.async(Dispatchers.IO + exceptionHandler) {
            // Bundles shipped in assets skip fetching and verification
            val chain = ChainBuilder()
                .add(AssetPrepareChain())
                .add(UnzipChain())
                .build()
            
            chain.proceed(DownloadRequest().apply {
                this.context = context
                this.isAssetBundle = true
                this.assetBundlePath = assetBundleModel.path
                // Only name and version are copied from the asset model; every other DownloadModel
                // field keeps its default value.
                this.downloadModel = DownloadModel().apply {
                    this.name = assetBundleModel.name
                    this.version = assetBundleModel.version
                }
            })
        }
    }
}
