/*
 * The safety kit's HTTP client: services of the app's host (AppConfig, the "driver.host" setting),
 * answers read by Gson.
 */
package com.didi.sdk.business.core.safety.net;

import com.peltelin.driver.app.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitWrapperNode {
    private static final RetrofitWrapperNode INSTANCE = new RetrofitWrapperNode();

    private RetrofitWrapperNode() {
    }

    public static RetrofitWrapperNode getInstance() {
        return INSTANCE;
    }

    public <T> T createRabit(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
