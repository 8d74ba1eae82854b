package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.BundleConfig
import retrofit2.Retrofit
import retrofit2.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixqveafzck_2

object RetrofitClient {
    private const val BASE_URL = "https://config.app-backend.example/"

    /**
     * Built once on first access and shared afterwards; every call goes through this one Retrofit
     * instance and its converter.
     */
    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(BundleConfig.serverUrl ?: BASE_URL)
            .addConverterFactory(
                hundredthirtysixqveafzck_2.hundredthirtysixqveafzck(),
            )
            .build()
            .create(BundleApi::class.java)
    }
}
