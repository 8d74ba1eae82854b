/*
 * Passes each exception request unchanged to the next interceptor, first calling
 * DRNInit.checkInit() and ignoring its result.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRNInit
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

class DevSupportExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        var exceptionRequest = chain.request()
        DRNInit.checkInit()
        return chain.proceed(exceptionRequest)
    }
}
