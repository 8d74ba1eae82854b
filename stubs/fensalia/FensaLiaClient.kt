/*
 * The network kit's own HTTP stack (an OkHttp fork): small working replacement of its client's
 * settings. builderFields holds each setting that was set on the client's builder, under the
 * builder's name; the getters read them, else the stack's defaults.
 */
package fensalia

import java.net.Proxy
import java.net.ProxySelector
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class FensaLiaClient(val builderFields: Map<String, Any?> = emptyMap()) {

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String, default: T): T = if (builderFields.containsKey(name)) builderFields[name] as T else default

    fun interceptors(): List<Interceptor> = field("interceptors", emptyList())
    fun networkInterceptors(): List<Interceptor> = field("networkInterceptors", emptyList())
    fun connectTimeoutMillis(): Int = field("connectTimeout", 10_000)
    fun readTimeoutMillis(): Int = field("readTimeout", 10_000)
    fun writeTimeoutMillis(): Int = field("writeTimeout", 10_000)
    fun pingIntervalMillis(): Int = field("pingInterval", 0)
    fun proxy(): Proxy? = field("proxy", null)
    fun proxySelector(): ProxySelector = field("proxySelector", ProxySelector.getDefault())
    fun cookieJar(): CookieJar = field("cookieJar", NO_COOKIES)
    fun socketFactory(): SocketFactory = field("socketFactory", SocketFactory.getDefault())
    fun sslSocketFactory(): SSLSocketFactory = field("sslSocketFactory", HttpsURLConnection.getDefaultSSLSocketFactory())
    fun hostnameVerifier(): HostnameVerifier = field("hostnameVerifier", HttpsURLConnection.getDefaultHostnameVerifier())
    fun certificatePinner(): CertificatePinner = field("certificatePinner", CertificatePinner(emptyList()))
    fun followSslRedirects(): Boolean = field("followSslRedirects", true)
    fun followRedirects(): Boolean = field("followRedirects", true)
    fun retryOnConnectionFailure(): Boolean = field("retryOnConnectionFailure", true)
    fun protocols(): List<Protocol> = field("protocols", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))

    private companion object {
        val NO_COOKIES = object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
            override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
        }
    }
}

/**
 * An interceptor of the stack; okInterceptorClass names the OkHttp interceptor that does its work
 * when its calls are handed to OkHttp (null: none does).
 */
interface Interceptor {
    fun okInterceptorClass(): Class<out okhttp3.Interceptor>?
}
