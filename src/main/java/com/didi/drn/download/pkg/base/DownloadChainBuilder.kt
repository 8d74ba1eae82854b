/*
 * Builds a singly linked chain. addChain walks from the head through getNext to the tail and
 * attaches the new link there, so links run in the order added. build returns the head and throws
 * if nothing was added.
 */
package com.didi.drn.download.pkg.base

class DownloadChainBuilder {
    private var firstChain: IBundleDownloadChain? = null

    fun addChain(chain: IBundleDownloadChain): DownloadChainBuilder {
        if (firstChain == null) {
            firstChain = chain
        } else {
            var current = firstChain
            while (current?.getNext() != null) {
                current = current.getNext()
            }
            current?.setNext(chain)
        }
        return this
    }

    fun build(): IBundleDownloadChain {
        return firstChain ?: throw IllegalStateException("没有下载链.")
    }
}
