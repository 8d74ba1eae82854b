package com.didi.sdk.foundation.drn.net

import com.didi.sdk.foundation.drn.DriverDRNManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the host's DRN request params (the DRN config's common and extra params, read as each
 * request is sent) to the url of every request of a DRN page; a param the page gave stays.
 */
class DrnTurboNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val netConfig = DriverDRNManager.config?.netConfig ?: return chain.proceed(request)
        val url = request.url().newBuilder()
        for ((key, value) in netConfig.commonParams() + netConfig.extraParams()) {
            if (value != null && request.url().queryParameter(key) == null) {
                url.addQueryParameter(key, value.toString())
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
