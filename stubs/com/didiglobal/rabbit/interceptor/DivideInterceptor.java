package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for the network kit's interceptor (not served by any registry): the line between the
 * application interceptors and the transport; the call goes on to OkHttp's own network chain.
 */
public class DivideInterceptor implements Interceptor {
    private final OkHttpClient client;
    private final List<Interceptor> networkInterceptors;

    public DivideInterceptor(OkHttpClient client, List<Interceptor> networkInterceptors) {
        this.client = client;
        this.networkInterceptors = networkInterceptors;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
