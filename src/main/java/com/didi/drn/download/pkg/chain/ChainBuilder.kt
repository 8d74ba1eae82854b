package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.base.DownloadChainBuilder
import com.didi.drn.download.pkg.base.IBundleDownloadChain

/**
 * Links download chains in the order they are added.
 */
class ChainBuilder {
    private val builder = DownloadChainBuilder()

    fun add(chain: IBundleDownloadChain): ChainBuilder {
        builder.addChain(chain)
        return this
    }

    fun build(): IBundleDownloadChain = builder.build()
}
