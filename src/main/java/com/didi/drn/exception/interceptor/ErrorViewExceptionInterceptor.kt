/*
 * Handles an exception request in the interceptor chain. When the request's JSON marks the error
 * as fatal, it asks the request's container to show an error view, using the delegate's view or a
 * default one. Soft errors are only logged, and either way the request is passed on unchanged.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.exception.view.DefaultErrorViewDelegate
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response
import com.didi.drn.util.Logger
import com.facebook.drn.api.ErrorViewDelegate

class ErrorViewExceptionInterceptor : ExceptionInterceptor {


    private val TAG = "ErrorViewExceptionInter"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request()
        // A missing json gives null here, which the check below treats like false, as a soft
        // error.
        val isFatal = request.body.json?.getBoolean("isFatal")
        if (isFatal == true) {
            Logger.debug(TAG, "Fatal Error show ErrorView")
            // Fall back to the built-in error view when the business delegate supplies none
            val errorViewDelegate: ErrorViewDelegate? = request.body.container?.getDelegate()?.errorViewDelegate
                ?: DefaultErrorViewDelegate()
            errorViewDelegate?.apply {
                val container: DRNContainer? = request.body.container
                // With no container, no view is shown and only the log line runs.
                container?.showErrorView(this) ?: run {
                    Logger.debug(TAG, "ErrorViewDelegate is null")
                }
            } ?: run {
                Logger.debug(TAG, "ErrorViewDelegate is null")
            }
        } else {
            Logger.debug(TAG, "Soft Error not show ErrorView")
        }
        // The result always comes from the rest of the chain, so this interceptor never ends it
        // early.
        return chain.proceed(request)

    }
}
