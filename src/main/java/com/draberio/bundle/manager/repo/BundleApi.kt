/*
 * Declares two Retrofit POST endpoints, one for a single bundle and one for a batch, each sending
 * its request as a JSON body and returning a nullable DRNResponse.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BundleApi {
    /**
     * Suspend function, so callers must invoke it from a coroutine.
     */
    @Headers("Content-Type: application/json")
    @POST("/bundle/api/single/query")
    suspend fun fetchSingleBundle(
        @Body singleBundleRequest: SingleBundleRequest
    ): DRNResponse<SingleBundle>?

    @Headers("Content-Type: application/json")
    @POST("/bundle/api/batch/query")
    suspend fun fetchBundles(
        @Body bundleRequest: BundleRequest
    ): DRNResponse<BatchBundle>?
}
