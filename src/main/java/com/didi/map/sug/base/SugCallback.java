/*
 * Bridges the RPC callback to two abstract hooks: onSuccess passes the response to onResult, and
 * onFailure passes the IOException to onError.
 */
package com.didi.map.sug.base;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class SugCallback<T> implements RpcService.Callback<T> {

    @Override
    public void onSuccess(T tgt) {
        onResult(tgt);
    }

    @Override
    public void onFailure(IOException e) {
        onError(e);
    }

    public abstract void onResult(T result);

    public abstract void onError(Throwable throwable);
}
