package com.didi.drn.impl

import com.didi.drn.api.pool.Pool
import com.facebook.react.ReactHost
import java.util.ArrayDeque

/**
 * React hosts prepared ahead (their base bundle loaded), handed out first in, first out; at most
 * maxSize are kept.
 */
class PrepareReactInstancePool(private val maxSize: Int = 2) : Pool<ReactHost> {
    private val hosts = ArrayDeque<ReactHost>()

    @Synchronized
    override fun acquire(): ReactHost? = hosts.pollFirst()

    @Synchronized
    override fun release(obj: ReactHost): Boolean {
        if (hosts.size >= maxSize || hosts.contains(obj)) {
            return false
        }
        hosts.addLast(obj)
        return true
    }

    /** Drops the n oldest hosts. */
    @Synchronized
    override fun destroy(n: Int) {
        repeat(minOf(n, hosts.size)) { hosts.pollFirst()?.destroy("pool destroyed", null) }
    }

    @Synchronized
    override fun size(): Int = hosts.size
}
