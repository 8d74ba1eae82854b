// The sign-in kit's step in the RPC client's chain (the service registry lists it under RpcInterceptor): the sign-in kit's own requests carry their parameters themselves (LoginNetBizImpl), so other requests go on as they are.
package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class LoginNetInterceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
