// The wireless guard's request signing step for OkHttp clients (the service registry lists it under okhttp3.Interceptor): the guard's native signer is a stand-in here, so the request goes on unsigned.
package com.didi.security.wireless.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SignInterceptorRabbit implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
