package com.didi.sdk.foundation.drn.net

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Callback

/**
 * Sends a DRN page's request through the common request protocol: a map goes out as query data
 * (GET) or form fields (POST), a string as the body, typed with the callback's content type.
 */
@Suppress("UNCHECKED_CAST")
object DrnTurboRequest {

    fun get(api: DRNTurboNetApi, url: String, header: Map<String, Any?>, data: Map<String, Any?>, callback: Callback<String>) {
        api.fetchDataGet(url, header as Map<String?, Any?>, data as Map<String?, Any?>).enqueue(callback)
    }

    fun post(api: DRNTurboNetApi, url: String, header: Map<String, Any?>, data: Map<String, Any?>, callback: Callback<String>) {
        api.fetchDataPostMap(url, header as Map<String?, Any?>, data as Map<String?, Any?>).enqueue(callback)
    }

    fun post(api: DRNTurboNetApi, url: String, header: Map<String, Any?>, data: String, callback: Callback<String>) {
        val type = (callback as? DrnTurboCallback)?.contentType ?: "text/plain; charset=utf-8"
        api.fetchDataPostBody(url, header as Map<String?, Any?>, RequestBody.create(MediaType.parse(type), data))
            .enqueue(callback)
    }
}
