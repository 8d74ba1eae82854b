package com.didi.sdk.foundation.net.biz

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.util.removePrivacyHeader
import com.didi.sdk.foundation.net.util.removePrivacyParam
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import okhttp3.HttpUrl
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * The network kit's parameter step, which the RPC client runs for every request (registered for
 * RpcInterceptor): a request goes out with the app's privacy strategy applied, as the kit's own
 * requests do. For a url that the strategy covers, the headers and parameters (the query and the
 * fields of a form body) that it names are dropped, and those that it adds for the url are put in
 * (parameters into a form body, else into the query). Without a strategy the request goes on as given.
 */
@ServiceProvider(RpcInterceptor::class)
class RequestParamsResolveInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        val request = chain.request
        val url = request.url
        val strategy = NetManager.getInstance().config?.netPrivacyParamStrategy
            ?: return chain.proceed(request)
        val builder = request.newBuilder()
        if (strategy.hasPrivacyHeaderConfig(url)) {
            val headers = LinkedHashMap<String, Any>()
            request.headers.forEach { headers[it[0]] = it[1] }
            val resolved = LinkedHashMap(removePrivacyHeader(headers, url) ?: headers)
            strategy.getAddHeaderParam(url)?.let { resolved.putAll(it) }
            builder.setHeaders(resolved.filterValues { it != null }.mapValues { it.value.toString() })
        }
        if (strategy.hasPrivacyParamConfig(url)) {
            val added: Map<String, Any?> = strategy.getAddPrivacyParam(url) ?: emptyMap()
            val body = request.entity
            val form = body != null && body.contentType?.type == MimeType.FORM.type
            val httpUrl = HttpUrl.parse(url)
            if (httpUrl != null) {
                val query = LinkedHashMap<String, Any>()
                httpUrl.queryParameterNames().forEach { query[it] = httpUrl.queryParameter(it) ?: "" }
                val kept = resolve(query, if (form) emptyMap() else added, url)
                val rebuilt = httpUrl.newBuilder().query(null)
                kept.forEach { (name, value) -> rebuilt.addQueryParameter(name, value) }
                builder.setUrl(rebuilt.build().toString())
            }
            if (form) {
                val fields = LinkedHashMap<String, Any>()
                val text = String(body!!.content.use { it.readBytes() }, Charsets.UTF_8)
                text.split('&').filter { it.isNotEmpty() }.forEach {
                    val pair = it.split('=', limit = 2)
                    fields[URLDecoder.decode(pair[0], "UTF-8")] =
                        if (pair.size > 1) URLDecoder.decode(pair[1], "UTF-8") else ""
                }
                val encoded = resolve(fields, added, url).entries.joinToString("&") {
                    URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }
                builder.setMethod(request.method, HttpBody.newInstance(body.contentType, encoded))
            }
        }
        return chain.proceed(builder.build())
    }

    /** The parameters less those the privacy filter drops for the url, with the added ones put in. */
    private fun resolve(params: Map<String, Any>, added: Map<String, Any?>, url: String): Map<String, String> {
        val resolved = LinkedHashMap<String, String>()
        removePrivacyParam(params, url)?.forEach { (name, value) -> resolved[name] = value.toString() }
        added.forEach { (name, value) -> if (value != null) resolved[name] = value.toString() }
        return resolved
    }
}
