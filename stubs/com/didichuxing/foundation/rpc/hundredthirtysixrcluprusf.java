/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's service interface and its
 * callback under the names their callers import.
 */
package com.didichuxing.foundation.rpc;

public interface hundredthirtysixrcluprusf extends RpcService {

    interface hundredthirtysixqveafzck_2<T> extends RpcService.Callback<T> {
    }
}
