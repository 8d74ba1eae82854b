/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's callback type, which
 * callers test arguments against.
 */
package com.didichuxing.foundation.rpc.callback;

public interface RpcCallback {
}
