/*
 * Copies the getter's current global values into each request's parameters, calling the getter
 * anew for every request.
 */
package com.didi.sdk.foundation.apollo.core

import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams

class RequestHandlerImpl(private val globalParamsGetter: () -> Map<String, Any?>): RequestHandler() {

    override fun handleRequestParams(requestParams: RequestParams) {
        requestParams.params.putAll(globalParamsGetter())
    }
}
