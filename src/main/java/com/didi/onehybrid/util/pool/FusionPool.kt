// The web container kit's object pool: keeps
// up to a number of released objects and hands them out again, last released first.
package com.didi.onehybrid.util.pool

import com.didi.onehybrid.api.pool.Pool

open class FusionPool<T>(private var capacity: Int) : Pool<T> {

    private val items = ArrayDeque<T>()

    @Synchronized
    override fun acquire(): T? = items.removeLastOrNull()

    @Synchronized
    override fun release(obj: T): Boolean {
        if (items.size >= capacity || items.contains(obj)) {
            return false
        }
        items.addLast(obj)
        return true
    }

    /** Drops the [n] oldest pooled objects. */
    @Synchronized
    override fun destroy(n: Int) {
        repeat(minOf(n, items.size)) { items.removeFirst() }
    }

    @Synchronized
    override fun size(): Int = items.size

    /** Keeps at most [size] objects from now on, dropping the oldest beyond it. */
    @Synchronized
    fun resize(size: Int) {
        capacity = size.coerceAtLeast(0)
        destroy(items.size - capacity)
    }
}
