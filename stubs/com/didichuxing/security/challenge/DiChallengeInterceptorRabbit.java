/*
 * Plain stand-in for the security challenge kit's step for OkHttp clients (outside code; no server
 * here asks for a challenge): the request goes on as it is.
 */
package com.didichuxing.security.challenge;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DiChallengeInterceptorRabbit implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
