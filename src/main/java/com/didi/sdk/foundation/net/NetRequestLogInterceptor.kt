package com.didi.sdk.foundation.net

import com.didi.sdk.business.api.Logger
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.io.IOException

/**
 * The network kit's request log, which the RPC client runs for every request (registered for
 * RpcInterceptor): a request whose url holds one of the api paths that the app names for the log
 * printer (`NetInitCallBack.getTargetApiPathForLogPrinter`) is written to the app's log once answered:
 * the answer's status with the request as it was sent, or the failure with the url's path. Other
 * requests go on unlogged.
 */
@ServiceProvider(RpcInterceptor::class)
class NetRequestLogInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        val request = chain.request
        val paths = NetManager.getInstance().config?.targetApiPathForLogPrinter
        if (paths == null || paths.none { !it.isNullOrEmpty() && request.url.contains(it) }) {
            return chain.proceed(request)
        }
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Logger.getInstance().info(TAG, "<-- failed ${request.method} ${request.url.substringBefore('?')}: ${e.message}")
            throw e
        }
        // The request as it went out, after every step of the chain (the privacy filter among them).
        val sent = response.request ?: request
        Logger.getInstance().info(TAG, "<-- ${response.status} ${response.reason} ${sent.method} ${sent.url}")
        return response
    }

    private companion object {
        const val TAG = "NetRequestLog"
    }
}
