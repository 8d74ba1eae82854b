/*
 * Holds an HTTP RPC client, taken from an RpcRequest for the "http" scheme, that subclasses reuse
 * for location requests.
 */
package com.didi.nav.sdk.driver.psglocation.model;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;

public class BaseLocationRpc {
    protected HttpRpcClient httpService;

    public BaseLocationRpc(Context context) {
        this.httpService = (HttpRpcClient) new RpcRequest(context).getRpcClient("http");
    }
}
