/*
 * Adapts the platform WebView client-certificate request to IClientCertRequest by forwarding each
 * call to the wrapped request; with no wrapped request, getters return null and proceed, ignore
 * and cancel do nothing.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ClientCertRequest
import com.didi.onehybrid.api.wrapper.IClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertRequestWrapper(private val origin: ClientCertRequest?) : IClientCertRequest {

    override fun getKeyTypes(): Array<String?>? = origin?.keyTypes

    override fun getPrincipals(): Array<Principal?>? = origin?.principals

    override fun getHost(): String? = origin?.host

    /**
     * With no wrapped request the port reads as -1, not a real port number.
     */
    override fun getPort(): Int = origin?.port ?: -1

    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        origin?.proceed(privateKey, chain)
    }

    override fun ignore() {
        origin?.ignore()
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun getOriginEntity(): Any? = origin
}
