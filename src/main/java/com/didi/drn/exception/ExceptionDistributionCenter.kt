/*
 * Holds one process-wide, ordered list of exception interceptors and runs each request through a
 * chain over them, starting at index 0. On the first handleException call with an empty list, it
 * registers the trace, default and RN interceptors in that order. If addExceptionInterceptors is
 * called before that, the list is no longer empty, so those defaults are never added.
 */
package com.didi.drn.exception

import com.didi.drn.exception.interceptor.DefaultExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptorChainImpl
import com.didi.drn.exception.interceptor.ExceptionRequest
import com.didi.drn.exception.interceptor.RnExceptionInterceptor
import com.didi.drn.exception.interceptor.TraceExceptionInterceptor
import com.didi.drn.util.RequestUtil

internal object ExceptionDistributionCenter {
    private val exceptionInterceptorsList = ArrayList<ExceptionInterceptor>()

    fun handleException(e: ExceptionRequest) {
        // This alias points to the same list, so the defaults added just below are visible through
        // it.
        var exceptionInterceptors = exceptionInterceptorsList
        // Default interceptors are registered lazily on first use
        if (exceptionInterceptors.isEmpty()) {
            addExceptionInterceptors(TraceExceptionInterceptor())
            addExceptionInterceptors(DefaultExceptionInterceptor())
            addExceptionInterceptors(RnExceptionInterceptor())
        }
        // The same wrapper is given both to the chain's constructor and to the first proceed call.
        val requestWrapper = RequestUtil.Wrapper(e)
        ExceptionInterceptorChainImpl(exceptionInterceptors, 0, requestWrapper).proceed(
            requestWrapper
        )
    }

    fun addExceptionInterceptors(strategy: ExceptionInterceptor) {
        exceptionInterceptorsList.add(strategy)
    }
}
