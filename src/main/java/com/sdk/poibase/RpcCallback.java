/*
 * Adapts the RPC service callback to two abstract hooks: onSuccess and onFailure pass their
 * argument unchanged to handleSuccess and handleFailure.
 */
package com.sdk.poibase;

import java.io.IOException;

public abstract class RpcCallback<T> implements com.didichuxing.foundation.rpc.RpcService.Callback<T> {
    @Override
    public void onSuccess(T t) {
        handleSuccess(t);
    }

    @Override
    public void onFailure(IOException exception) {
        handleFailure(exception);
    }

    public abstract void handleSuccess(T t);

    public abstract void handleFailure(IOException exception);
}
