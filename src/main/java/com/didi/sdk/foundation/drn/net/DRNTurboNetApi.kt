/*
 * Retrofit declarations for generic network calls, where each method takes the full request URL
 * through @Url and a header map alongside its payload. The form, body and query variants return
 * the response as a String, while the bytes variant returns the raw body.
 */
package com.didi.sdk.foundation.drn.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 通用Drn网络请求协议
 */
interface DRNTurboNetApi {

    @FormUrlEncoded
    @POST
    fun fetchDataPostMap(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @FieldMap params: Map<String?, @JvmSuppressWildcards Any?>
    ): Call<String>

    /**
     * The caller builds the RequestBody, so its content type decides how the payload is encoded.
     */
    @POST
    fun fetchDataPostBody(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Call<String>


    /**
     * The params are appended to the URL as query parameters.
     */
    @GET
    fun fetchDataGet(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @QueryMap params: Map<String?, @JvmSuppressWildcards Any?>
    ): Call<String>


    /**
     * It returns the unconverted ResponseBody for binary responses, and the caller must close it.
     */
    @POST
    fun fetchDataPostBytes(
        @Url url: String,
        @HeaderMap headers: Map<String?, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): Call<ResponseBody>

}
