/*
 * Stand-in for the RPC client kit (not served by any registry): the type of the answers that an
 * RpcClient returns.
 */
package com.didichuxing.foundation.rpc;

public interface RpcClientResponse {
}
