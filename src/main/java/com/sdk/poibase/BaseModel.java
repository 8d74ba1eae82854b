/*
 * Wraps an RpcRequest built from an Android Context and hands out RPC services and clients for a
 * base URL. createService asks the RpcRequest for a service, then returns a JDK dynamic proxy so
 * every interface call on it goes through a MethodInvocationHandler holding that service.
 * getService and getContext read the same RpcRequest.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcClientRequest;
import com.didichuxing.foundation.rpc.RpcClientResponse;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;

import java.lang.reflect.Proxy;

/**
 * des:包含生成Service的方法
 */
public class BaseModel {

    protected RpcRequest rpcRequest = null;

    public BaseModel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("baseModel:context空");
        }
        this.rpcRequest = new RpcRequest(context);
    }

    public <SERVICE extends RpcService> SERVICE createService(Class<SERVICE> cls,String baseUrl) {
        RpcService service = rpcRequest.newRpcService(cls,baseUrl);
        MethodInvocationHandler methodInvocationHandler = new MethodInvocationHandler(service);
        // The proxy implements every interface of the service's concrete class, so the cast below
        // holds only when SERVICE is one of those interfaces.
        Object proxyObject = Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces()
                , methodInvocationHandler);
        return (SERVICE) proxyObject;
    }

    /**
     * 获取baseUrl对应的service
     * @param baseUrl rpc请求的baseUrl
     */
    public <T extends RpcClient<? extends RpcClientRequest,? extends RpcClientResponse>> T getService(String baseUrl) {
        // An empty or null baseUrl yields null instead of a client.
        if (!TextUtils.isEmpty(baseUrl) && rpcRequest!= null) {
            return rpcRequest.getRpcClient(baseUrl);
        }
        return null;
    }

    /**
     * 获取rpcRequest的context
     */
    public Context getContext() {
        return rpcRequest == null ? null : rpcRequest.getContext();
    }
}
