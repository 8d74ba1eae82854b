package com.didi.onehybrid.api.wrapper

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The web container kit's IClientCertRequest: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IClientCertRequest {
    fun getKeyTypes(): Array<String?>?
    fun getPrincipals(): Array<Principal?>?
    fun getHost(): String?
    fun getPort(): Int
    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)
    fun ignore()
    fun cancel()
    fun getOriginEntity(): Any?
}
