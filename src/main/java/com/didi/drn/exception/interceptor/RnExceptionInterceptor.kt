package com.didi.drn.exception.interceptor

import com.didi.drn.util.Logger
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response
import com.facebook.react.common.JavascriptException

/**
 * Last of the chain: a JS exception is taken as handled once it got here; others pass on.
 */
class RnExceptionInterceptor : ExceptionInterceptor {
    private val TAG = "RnException"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        if (request.data.exception is JavascriptException) {
            Logger.loge(TAG, "js exception handled: ${request.data.exception.message}")
            return Response(true)
        }
        return chain.proceed(request)
    }
}
