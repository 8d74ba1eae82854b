/*
 * Contract for reusing objects: acquire may yield null; release reports success.
 */
package com.didi.onehybrid.api.pool

/**
 * Object pool interface.
 */
interface Pool<T> {
    fun acquire(): T?
    fun release(obj: T): Boolean
    fun destroy(n: Int)
    fun size(): Int
}
