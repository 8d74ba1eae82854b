/*
 * Adapters: one maps a BundleInfo onto a new DownloadModel2, the other builds and delivers
 * callback results.
 */
package com.draberio.bundle.manager.util

import com.didi.drn.download.pkg.model.DownloadModel2
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

fun BundleInfo.transToDownloadModel(): DownloadModel2 = DownloadModel2().also {
    it.name = this.name
    it.version = this.version
    it.md5 = this.md5
    it.url = this.url
    it.size = this.size
    it.path = this.path
}


/**
 * Creates a fresh DRNBundleResult, lets the block set fields such as code and message, then
 * invokes the callback with it.
 */
fun ((DRNBundleResult) -> Unit).result(result: DRNBundleResult.() -> Unit) {
    this.invoke(DRNBundleResult().also(result))
}
