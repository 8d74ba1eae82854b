package com.didi.map.nettransformation;

import android.net.Uri;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;

/**
 * Small working replacement for the map kit's URL transformation interceptor: the kit moves map
 * requests to the host its remote settings name; here that is the app's host setting (AppConfig,
 * "driver.host") when one is given, the path and query kept; without it each request goes on to the
 * URL it was given.
 */
public class UrlRpcInterceptorV2 implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        HttpRpcRequest request = chain.getRequest();
        String host = AppConfig.getHost(null);
        if (host == null || request.getUrl() == null || request.getUrl().startsWith(host)) {
            return chain.proceed(request);
        }
        Uri url = Uri.parse(request.getUrl());
        String moved = host + url.getEncodedPath() + (url.getEncodedQuery() == null ? "" : "?" + url.getEncodedQuery());
        return chain.proceed(request.newBuilder().setUrl(moved).build());
    }
}
