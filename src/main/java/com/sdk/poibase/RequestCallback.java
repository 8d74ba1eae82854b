package com.sdk.poibase;

import com.didichuxing.foundation.rpc.RpcService;

/**
 * Receives the answer of a request of the address kit's models, or the failure that stopped it.
 */
public interface RequestCallback<T> extends RpcService.Callback<T> {
}
