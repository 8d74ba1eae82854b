package com.didi.drn.exception

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.exception.interceptor.ExceptionRequest
import org.json.JSONObject

/**
 * Hands an exception report to the exceptions manager's interceptor chain; DRNExceptionReporter
 * and ErrorReporter are its other names.
 */
object ExceptionHandler {
    @JvmStatic
    fun report(request: ExceptionRequest) {
        ExceptionDistributionCenter.handleException(request)
    }
}

typealias DRNExceptionReporter = ExceptionHandler
typealias ErrorReporter = ExceptionHandler

/** The report forms that the instance files build: an ExceptionRequest each. */
object ExceptionReport {
    @JvmStatic
    fun Info(exception: Throwable, container: DRNContainer?, params: JSONObject?) =
        ExceptionRequest(exception, container, params)
}

object DRNError {
    @JvmStatic
    fun Report(exception: Throwable, container: DRNContainer?, params: JSONObject?) =
        ExceptionRequest(exception, container, params)
}
