/*
 * Contract for hooks that may inspect or replace a response, either an HttpRpcResponse or an
 * OkHttp Response with its Call.
 */
package com.didi.sdk.foundation.net.core.interfaces

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse

import okhttp3.Call
import okhttp3.Response

interface ResponseInterceptor {

    fun interceptResponse(response: HttpRpcResponse?): HttpRpcResponse?

    fun interceptNewResponse(call: Call, response: Response): Response?

}
