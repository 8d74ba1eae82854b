package com.didi.payment.base.interceptor;

import com.didi.sdk.identity.IdentityUtil;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

/** Names the device in a header of each pay request. */
public class HeaderInterceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        HttpRpcRequest request = chain.getRequest().newBuilder().addHeader("suuid", IdentityUtil.getSuuid()).build();
        return chain.proceed(request);
    }
}
