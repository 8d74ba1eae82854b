/*
 * Runs a list of exception interceptors in order. Each chain object holds its position, and
 * proceed gives the current interceptor a new chain that points at the next one, so each
 * interceptor decides whether to continue.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Request
import com.didi.drn.util.interceptor.Response
import com.didi.drn.util.Logger

class ExceptionInterceptorChainImpl(
    private val interceptors: List<ExceptionInterceptor>,
    private val index: Int,
    private val request: Request<ExceptionRequest>
) : ExceptionInterceptorChain {

    private val TAG = "ExceptionInterceptorCha"

    override fun request(): Request<ExceptionRequest> = request

    override fun proceed(request: Request<ExceptionRequest>): Response<Boolean> {
        // Past the last interceptor the chain ends with false, and an empty list returns false at
        // once.
        if (index >= interceptors.size) {
            return Response(false)
        }
        val next = ExceptionInterceptorChainImpl(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        Logger.debug(TAG, "Chain--- ${interceptor.javaClass.name} proceed start ...")
        val response = interceptor.intercept(next)
        Logger.debug(TAG, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response} ...")
        return response
    }
}
