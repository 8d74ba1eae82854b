/*
 * Declares a generic pool contract for counting, taking, returning and discarding instances.
 */
package com.didi.drn.api.pool

interface Pool<T> {
    fun size(): Int

    fun acquire(): T?

    fun release(instance: T): Boolean

    fun destroy(count: Int)
}
