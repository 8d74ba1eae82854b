/*
 * Stand-in for the RPC client kit (not served by any registry): another name of the call callback.
 */
package com.didichuxing.foundation.rpc;

public final class RpcCallbacks {
    private RpcCallbacks() {
    }

    public interface Callback<T> extends RpcService.Callback<T> {
    }
}
