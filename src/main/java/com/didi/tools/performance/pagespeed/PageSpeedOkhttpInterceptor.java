// The performance tool's page-speed step for OkHttp clients (the service registry lists it under okhttp3.Interceptor): no file reads a page's request timings, so the request goes on as it is.
package com.didi.tools.performance.pagespeed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PageSpeedOkhttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
