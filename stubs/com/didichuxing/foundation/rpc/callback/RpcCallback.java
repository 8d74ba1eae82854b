/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's callback type, which
 * callers test arguments against; an answer comes to it as to any request's callback.
 */
package com.didichuxing.foundation.rpc.callback;

import com.didichuxing.foundation.rpc.RpcService;

public interface RpcCallback<T> extends RpcService.Callback<T> {
}
