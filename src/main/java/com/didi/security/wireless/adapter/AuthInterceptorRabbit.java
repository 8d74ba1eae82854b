// The wireless guard's request authentication step for OkHttp clients (the service registry lists it under okhttp3.Interceptor): the guard's native library is a stand-in here, so the request goes on as it is.
package com.didi.security.wireless.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptorRabbit implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
