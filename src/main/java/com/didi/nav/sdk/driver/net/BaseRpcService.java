/*
 * Creates a typed RPC service for the subclass's interface at its base URL, using the https client
 * of an RpcRequest. Subclasses make their calls through the protected service field.
 */
package com.didi.nav.sdk.driver.net;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;

public abstract class BaseRpcService<T extends RpcService> {
    private static final String SCHEME = "https";

    private RpcRequest rpcRequest;
    private HttpRpcClient httpService;
    protected T service;


    /**
     * A null context leaves every field null, so service stays null. baseUrl and serviceClass run
     * here, before the subclass constructor body, so they must not rely on subclass instance
     * fields.
     */
    public BaseRpcService(Context context) {
        if (context == null) {
            return;
        }
        rpcRequest = new RpcRequest(context);
        httpService = (HttpRpcClient) rpcRequest.getClient(SCHEME);
        setUrl(baseUrl());
    }

    protected abstract Class<T> serviceClass();

    protected abstract String baseUrl();

    public void setUrl(String url) {
        // Replaces service with one bound to the given URL. Later calls go to the new URL.
        service = rpcRequest.createService(serviceClass(), url);
    }

    public void setParam(Object param) {
        httpService.setParam(param);
    }
}
