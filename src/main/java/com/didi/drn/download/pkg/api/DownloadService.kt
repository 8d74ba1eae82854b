package com.didi.drn.download.pkg.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a bundle file, streamed, from its full path on the bundle host.
 */
interface DownloadService {
    @Streaming
    @GET
    fun downloadFile(@Url path: String): Call<ResponseBody>
}
