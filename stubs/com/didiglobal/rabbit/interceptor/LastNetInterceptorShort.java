package com.didiglobal.rabbit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the network kit's interceptor (not served by any registry): the last network interceptor before the socket.
 */
public class LastNetInterceptorShort implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
