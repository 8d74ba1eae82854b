package com.didi.drn.util.interceptor

/**
 * What an interceptor chain carries; body and data name the same payload.
 */
open class Request<V>(val data: V) {
    val body: V
        get() = data
}
