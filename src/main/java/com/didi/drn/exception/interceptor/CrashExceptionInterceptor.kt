package com.didi.drn.exception.interceptor

import com.didi.drn.exception.DRNFatalException
import com.didi.drn.util.Logger
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * Logs a fatal exception (a DRN fatal one, or one its report marks isFatal) as a crash of its page,
 * then passes every exception on.
 */
class CrashExceptionInterceptor : ExceptionInterceptor {
    private val TAG = "CrashException"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        val data = request.data
        if (data.exception is DRNFatalException || data.params?.optBoolean("isFatal") == true) {
            Logger.loge(TAG, "crash: ${data.exception}, page: ${data.container?.acquirePageInfo()}")
        }
        return chain.proceed(request)
    }
}
