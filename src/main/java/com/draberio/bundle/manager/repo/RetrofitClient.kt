package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.BundleConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "https://config.app-backend.example/"

    private var builtFor: String? = null
    private var service: BundleApi? = null

    /**
     * Built on first access and shared afterwards; every call goes through this one Retrofit
     * instance and its converter, built again only when BundleConfig.serverUrl points elsewhere.
     */
    val bundleService: BundleApi
        @Synchronized get() {
            val url = BundleConfig.serverUrl ?: BASE_URL
            if (service == null || url != builtFor) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(
                        GsonConverterFactory.create(),
                    )
                    .build()
                    .create(BundleApi::class.java)
                builtFor = url
            }
            return service!!
        }
}
