/*
 * Base for chain links. It stores the successor given to setNext and exposes it through getNext,
 * the next property and next(). Its three result helpers are identical: each runs the receiver
 * lambda on a new BundleDownloadResult.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult

abstract class AbsDownloadChain : IBundleDownloadChain {

    /**
     * 下一条链
     */
    var nextChain: IBundleDownloadChain? = null

    /**
     * Returns the argument, not this, so a.setNext(b).setNext(c) links a to b to c.
     */
    override fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain {
        nextChain = chain
        return  chain
    }

    override fun getNext(): IBundleDownloadChain? {
        return  nextChain
    }

    /**
     * 获取请求结果
     */
    val next: IBundleDownloadChain?
        @JvmName("nextChain") get() = nextChain

    fun next(): IBundleDownloadChain? = nextChain

    fun buildResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult = getChainResult(result)

    fun createResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult = getChainResult(result)

    fun getChainResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult {
        return BundleDownloadResult().apply {
            result()
        }
    }


}
