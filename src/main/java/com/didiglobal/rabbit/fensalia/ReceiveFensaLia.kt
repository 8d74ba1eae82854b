package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.log.Logger
import fensalia.FensaLiaClient
import fensalia.Request
import fensalia.Response
import fensalia.rabbit.RedirectRegistry
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hooks FensaLia calls into a factory that may hand back a FensaLiaCall in their place; a null
 * result from that factory leaves the request with FensaLia.
 */
object ReceiveFensaLia {
    private const val TAG = "ReceiveFensaLia"

    internal var redirect: Redirect? = null
    private val started = AtomicBoolean(false)
    fun start(redirect: Redirect) {
        // Only the first start call registers a factory; any later call returns here and its
        // redirect is ignored.
        if (!started.compareAndSet(false, true)) {
            return
        }
        this.redirect = redirect
        RedirectRegistry.getInstance().register(object : RedirectRegistry.RedirectFactory {

            override fun create(fensaLiaClient: FensaLiaClient, didiRequest: Request): FensaLiaCall? {
                // Declared before the try so the catch can still log it when the failure comes
                // before the URL is read.
                var url = ""
                try {
                    // Until Rabbit is ready every request stays with FensaLia.
                    if (!Rabbit.INSTANCE.isReady()) {
                        return null
                    }
                    url = didiRequest.hostPath()
                    if (!redirect.shouldRedirect(didiRequest)) {
                        Logger.i(TAG, "shouldRedirect==false url=$url")
                        return null
                    }
                    val request = didiRequest.toOkRequest()
                    val didiOkClient = with(GetOkHttpClient) { fensaLiaClient.toOKClient() }
                    val call = FensaLiaCall(didiOkClient, didiRequest, request)
                    Logger.i(TAG, "shouldRedirect==true call-${call.okCall.hashCode()} url=$url")
                    // Marked only after the call is built, so a request that threw above is never
                    // flagged.
                    didiRequest.flags()?.isRedirected = true
                    return call
                } catch (t: Throwable) {
                    Logger.e(TAG, "redirect fail:${t.message} url=$url")
                    // Any failure is reported to the redirect and the request falls back to
                    // FensaLia.
                    redirect.onRedirectFail(didiRequest, t)
                }
                return null
            }
        })

    }


    internal fun record(request: Request, callHashCode: Int, response: Response) = request.onResponse(callHashCode, response)

    internal fun record(request: Request, callHashCode: Int, t: Throwable) = request.onFail(callHashCode, t)

    internal fun Request.onResponse(callHashCode: Int, response: Response) {
        val url = this.hostPath()
        Logger.i(TAG, "onResponse call-$callHashCode code=${response.code()} url=$url")

    }


    internal fun Request.onFail(callHashCode: Int, t: Throwable) {
        val url = this.hostPath()
        Logger.e(TAG, "onFail call-$callHashCode message=${t.message ?: "null"} url=$url")
    }

    // protocol, host and path of the request URL, without query
    private fun Request.hostPath(): String {
        val url = url().url()
        return url.protocol + "://" + url.host + url.path
    }

}
