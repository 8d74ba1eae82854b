/*
 * Contract for one link in a download chain. Links are joined with setNext and read back with
 * getNext, and each link answers a ChainRequest in handle.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

interface IBundleDownloadChain {

    fun getNext(): IBundleDownloadChain?
    /**
     * 设置下一条链并返回它。
     */
    fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain

    /**
     * 执行下载操作的挂起函数
     */
    suspend fun handle(request: ChainRequest): BundleDownloadResult

    /**
     * Unless overridden, proceed just calls this link's handle and does not move to the next link.
     */
    suspend fun proceed(request: ChainRequest): BundleDownloadResult = handle(request)
}
