package com.didi.drn.util

import com.didi.drn.util.interceptor.Request

object RequestUtil {
    /**
     * Wraps a payload as the request an interceptor chain starts from.
     */
    class Wrapper<V>(data: V) : Request<V>(data)
}
