package com.didi.drn.exception.interceptor

import com.didi.drn.util.Logger
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * Logs every exception that reaches it, then passes it on.
 */
class DefaultExceptionInterceptor : ExceptionInterceptor {
    private val TAG = "DefaultException"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        Logger.loge(TAG, "exception: ${request.data.exception}, params: ${request.data.params}")
        return chain.proceed(request)
    }
}
