package com.didi.map.setting.sdk.business.request;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class BaseRequest {

    protected Context context;

    protected HttpRpcClient rpcService; // RPC based on http protocol. RPC dựa trên giao thức http

    /**
     * The RPC service is created once per instance, in the constructor. The cast assumes the
     * "http" scheme yields that service type.
     */
    public BaseRequest(Context context) {
        this.context = context;
        rpcService = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http"); //Use http as scheme. Sử dụng http là phương án
    }
}
