/*
 * Stand-in for the RPC client kit (not served by any registry): a client that makes calls of its
 * request type.
 */
package com.didichuxing.foundation.rpc;

public interface RpcClient<Request, Response> {

    Rpc<Request, Response> newRpc(Request request);

    interface Callback<T> extends RpcCallbacks.Callback<T> {
    }
}
