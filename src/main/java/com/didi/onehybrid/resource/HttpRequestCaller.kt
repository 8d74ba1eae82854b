/*
 * Fetches a URL with a plain GET through HttpURLConnection and wraps a 200 reply as a
 * FusionHttpResponse, returning null for any other status or any exception. Request headers are
 * copied onto the connection before it is set up and opened, the body is read fully into memory,
 * and the connection is disconnected in finally on every path.
 */
package com.didi.onehybrid.resource

import com.didi.onehybrid.model.FusionHttpRequest
import com.didi.onehybrid.model.FusionHttpResponse
import com.didi.onehybrid.util.HttpUtil
import com.didi.onehybrid.util.log.FusionLog
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface HttpRequestCaller {
    fun callHttpRequest(request: FusionHttpRequest): FusionHttpResponse?

    class DEFAULT: HttpRequestCaller {
        private val TAG = "HttpRequestCaller-DEFAULT"
        override fun callHttpRequest(request: FusionHttpRequest): FusionHttpResponse? {
            var connection:HttpURLConnection ?= null
            var httpResponse:FusionHttpResponse ?= null
            try {
                FusionLog.log(TAG, "Http Request: "+request.url)
                connection = URL(request.url).openConnection() as HttpURLConnection
                request.headers?.let {
                    HttpUtil.addRequestHeaders(connection, it)
                }
                connection.requestMethod = "GET"
                connection.useCaches = true
                // Each limit is 10000 ms, so connecting may take up to 10 s and each read may wait
                // up to 10 s.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                FusionLog.log(TAG, "Http Response Code: "+connection.responseCode)
                // Only status 200 builds a response; any other code, such as 404, leaves
                // httpResponse null for the caller.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // The body is buffered once so it can be handed on both as a fresh
                    // ByteArrayInputStream and as raw bytes, which lets the network stream be
                    // closed right away.
                    val resBytes:ByteArray = connection.inputStream.readBytes()
                    connection.inputStream.close()
                    httpResponse = FusionHttpResponse(
                        request,
                        connection.responseCode,
                        connection.responseMessage,
                        HttpUtil.generateHeadersMap(connection.headerFields),
                        ByteArrayInputStream(resBytes),
                        resBytes
                    )
                }
            } catch (e: Exception) {
                // Failures such as a malformed URL or a timeout are only logged here, so the
                // method returns null instead of throwing.
                FusionLog.log(TAG, "Http Exception:************************ "+e.message)
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
            return httpResponse
        }
    }
}
