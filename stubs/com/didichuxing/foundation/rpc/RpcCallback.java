/*
 * Stand-in for the RPC client kit (not served by any registry): the callback forms its callers use.
 */
package com.didichuxing.foundation.rpc;

public final class RpcCallback {
    private RpcCallback() {
    }

    public interface Callback<T> extends RpcService.Callback<T> {
    }

    public interface Listener<T> extends RpcService.Callback<T> {
    }

    public abstract static class SimpleCallback<T> implements RpcService.Callback<T> {
    }
}
