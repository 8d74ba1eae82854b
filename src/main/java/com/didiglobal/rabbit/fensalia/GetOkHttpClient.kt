/*
 * Turns a FensaLiaClient into an OkHttpClient built from Rabbit's origin builder, copying only
 * settings whose keys appear in the client's builderFields map. It first rejects any unsupported
 * key. It then converts the application and network interceptors through filterToOkInterceptors
 * and applies each present setting. The built client is passed through Rabbit.wrap before it is
 * returned.
 */
package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.log.RabbitLog
import fensalia.FensaLiaClient
import fensalia.rabbit.EmptyOkInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager

/**
 * Converts a FensaLiaClient into an OkHttpClient, copying only the builder settings that were
 * explicitly set on the source client.
 */
object GetOkHttpClient {

    private var tag = "CacheOkHttpClient"

    /**
     * Holds the classes of Rabbit's configured interceptors and network interceptors. It is filled
     * on the first filterToOkInterceptors call and is never refreshed afterwards.
     */
    private var rabbitGlobal: List<Class<out Interceptor>>? = null

    /**
     * A client whose builderFields holds any of these keys cannot be converted, and toOKClient
     * throws instead of silently dropping the setting.
     */
    private val unsupportedFields = setOf("cache", "authenticator", "proxyAuthenticator",
        "connectionSpecs")


    fun FensaLiaClient.toOKClient(): OkHttpClient {
        val vv = this.builderFields
        vv.forEach {
            if (unsupportedFields.contains(it.key)) {
                throw Exception("unsupportedFields,name=${it.key}")
            }
        }
        val okInterceptors = this.interceptors().filterToOkInterceptors()
        val okNetInterceptors = this.networkInterceptors().filterToOkInterceptors()
        // Converted interceptors are appended after whatever the origin builder already carries,
        // using addInterceptor for application ones and addNetworkInterceptor for network ones.
        val builder: OkHttpClient.Builder = Rabbit.INSTANCE.originClientBuilder()
            .apply {
                okInterceptors.forEach { addInterceptor(it) }
                okNetInterceptors.forEach { addNetworkInterceptor(it) }
            }
        // Each setting below is copied only when its key is present, so unset values keep the
        // origin builder's defaults. Timeouts are read as int millis and widened to Long.
        if (vv.containsKey("connectTimeout")) {
            builder.connectTimeout(
                this.connectTimeoutMillis().toLong(),
                TimeUnit.MILLISECONDS
            )
        }
        if (vv.containsKey("readTimeout")) {
            builder.readTimeout(
                this.readTimeoutMillis().toLong(),
                TimeUnit.MILLISECONDS
            )
        }
        if (vv.containsKey("writeTimeout")) {
            builder.writeTimeout(this.writeTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
        }
        if (vv.containsKey("pingInterval")) {
            builder.pingInterval(
                this.pingIntervalMillis().toLong(),
                TimeUnit.MILLISECONDS
            )
        }
        if (vv.containsKey("proxy")) {
            builder.proxy(this.proxy())
        }
        if (vv.containsKey("proxySelector")) {
            builder.proxySelector(this.proxySelector())
        }
        if (vv.containsKey("cookieJar")) {
            builder.cookieJar(this.cookieJar().toOkCookieJar())
        }
        if (vv.containsKey("socketFactory")) {
            builder.socketFactory(this.socketFactory())
        }
        // The SSL factory is applied only when both keys are set. The trust manager is read from
        // the fields map, so a value that is not an X509TrustManager makes the cast throw.
        if (vv.containsKey("sslSocketFactory") && vv.containsKey("trustManager")) {
            builder.sslSocketFactory(
                this.sslSocketFactory(),
                vv["trustManager"] as X509TrustManager
            )
        }
        if (vv.containsKey("hostnameVerifier")) {
            builder.hostnameVerifier(this.hostnameVerifier())
        }
        if (vv.containsKey("certificatePinner")) {
            builder.certificatePinner(this.certificatePinner().toOkCertificatePinner())
        }
        if (vv.containsKey("followSslRedirects")) {
            builder.followSslRedirects(this.followSslRedirects())
        }
        if (vv.containsKey("followRedirects")) {
            builder.followRedirects(this.followRedirects())
        }
        if (vv.containsKey("retryOnConnectionFailure")) {
            builder.retryOnConnectionFailure(this.retryOnConnectionFailure())
        }
        if (vv.containsKey("protocols")) {
            // Each source protocol is converted one-to-one, keeping list order.
            val protocols = this.protocols().map {
                it.toOkProtocol()
            }
            builder.protocols(protocols)
        }
        // The built client goes through Rabbit.wrap, so its result is what callers receive,
        // not necessarily the built client itself.
        return Rabbit.INSTANCE.wrap(builder.build())
    }

    /**
     * Interceptors whose OkHttp class is in rabbitGlobal, or maps to EmptyOkInterceptor, are
     * logged and left out. Any other is created through its no-arg constructor. Every entry logs
     * exactly one line under tag.
     */
    private fun List<fensalia.Interceptor>.filterToOkInterceptors(): MutableList<Interceptor> {
        if (rabbitGlobal == null) {
            rabbitGlobal = Rabbit.INSTANCE.config
                .interceptorConfig.run {
                    (interceptors + networkInterceptors).map {
                        it.javaClass
                    }
                }
        }
        val result = ArrayList<Interceptor>()
        this.forEach {
            var name = it.javaClass.name
            // For this one interceptor type, its toString replaces the class name in log and error
            // messages.
            if (name == "com.didichuxing.foundation.net.rpc.http.OkHttpRpc\$OkHttpRpcInterceptor") {
                //针对rpc
                name = it.toString()
            }
            val okClass = it.okInterceptorClass()
            if (okClass == null) {
                throw Exception("okInterceptor null,name=$name")
            } else {
                val des: String
                // Compares Class objects, so a global match needs the exact configured class, not
                // a subclass.
                if (rabbitGlobal!!.contains(okClass)) {
                    //取global
                    des = "$name okInterceptor: global"
                } else if (okClass.name == EmptyOkInterceptor::class.java.name) {
                    des = "$name okInterceptor: empty"
                } else {
                    des = "$name okInterceptor: ${okClass.name}"
                    result.add(okClass.newInstance() as Interceptor)
                }
                RabbitLog.info(tag, des)
            }
        }
        return result
    }
}
