/*
 * The RPC client kit: one HTTP call of HttpRpcClient,
 * run through the client's interceptors and then sent with OkHttp.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.Rpc;

public interface HttpRpc extends Rpc<HttpRpcRequest, HttpRpcResponse> {

    interface Callback extends Rpc.Callback<HttpRpcRequest, HttpRpcResponse> {
    }
}
