/*
 * Wraps a single OkHttp call behind the DidiCall interface. Each OkHttp response is converted with
 * toDidiResponse, and the result or failure is recorded with ReceiveFensaLia. The synchronous path
 * rethrows failures as IOException, while the asynchronous path reports to an optional
 * DidiCallback. Cancel and the state queries all act on that one underlying call.
 */
package com.didiglobal.rabbit.fensalia

import fensalia.DidiCall
import fensalia.DidiCallback
import fensalia.DidiRequest
import fensalia.DidiResponse
import java.io.IOException
import okhttp3.Callback
import okhttp3.OkHttpClient

/**
 * Adapts a DidiCall onto one OkHttp call; every outcome is passed to ReceiveFensaLia.record under
 * the OkHttp call's hash code.
 */
class FensaLiaCall(
    private val okClient: OkHttpClient,
    private val didiRequest: DidiRequest,
    private val okRequest: okhttp3.Request
) : DidiCall {
    private val tag: String = "ReceiveFensaLia"

    /**
     * Created once per instance, and OkHttp allows a call to run only once, so a retry needs
     * clone.
     */
    internal var okCall: okhttp3.Call = okClient.newCall(okRequest)

    /**
     * The copy builds its own fresh, unexecuted OkHttp call from the same requests.
     */
    override fun clone(): DidiCall = FensaLiaCall(okClient, didiRequest, okRequest)

    override fun request(): DidiRequest {
        return didiRequest
    }

    @Throws(IOException::class)
    override fun execute(): DidiResponse {
        return try {
            val response = okCall.execute()
            // A conversion failure closes the response before rethrowing, so the outer catch
            // records the error without leaking the body.
            val didiResponse = try {
                response.toDidiResponse()
            } catch (t: Throwable) {
                response.close()
                throw t
            }
            ReceiveFensaLia.record(didiRequest, okCall.hashCode(), didiResponse)
            didiResponse
        } catch (t: Throwable) {
            ReceiveFensaLia.record(didiRequest, okCall.hashCode(), t)
            // Non-IO throwables are wrapped so callers only ever see IOException, matching the
            // declared throws.
            throw when (t) {
                is IOException -> t
                else -> IOException(t)
            }
        }
    }

    override fun enqueue(didiCallback: DidiCallback?) {
        okCall.enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                ReceiveFensaLia.record(didiRequest, okCall.hashCode(), e)
                // A null callback still leaves the failure recorded.
                didiCallback?.onFailure(this@FensaLiaCall, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val didiResponse = try {
                    response.toDidiResponse()
                } catch (t: Throwable) {
                    response.close()
                    // A failed conversion is reported as a call failure and passed to the listener
                    IOException("toDidiResponse fail: ${t.message ?: ""}").let {
                        ReceiveFensaLia.record(didiRequest, okCall.hashCode(), it)
                        didiCallback?.onFailure(this@FensaLiaCall, it)
                        // Unlike transport failures in onFailure, conversion failures also go to
                        // the redirect.
                        ReceiveFensaLia.redirect?.onRedirectFail(didiRequest, it)
                        // Returns from onResponse, so a failed conversion is never also recorded
                        // or delivered as a response.
                        return
                    }
                }
                ReceiveFensaLia.record(didiRequest, okCall.hashCode(), didiResponse)
                didiCallback?.onResponse(this@FensaLiaCall, didiResponse)
            }
        })
    }

    override fun cancel() {
        // Cancels only this instance's call; clones are unaffected.
        okCall.cancel()
    }

    override fun isExecuted(): Boolean = okCall.isExecuted()

    override fun isCanceled(): Boolean = okCall.isCanceled()
}
