package com.didi.drn.util.interceptor

/**
 * What an interceptor chain returns.
 */
class Response<T>(val data: T) {
    override fun toString(): String = "Response(data=$data)"
}
