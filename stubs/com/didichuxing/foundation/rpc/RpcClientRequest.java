/*
 * Stand-in for the RPC client kit (not served by any registry): the type of the requests that an
 * RpcClient makes calls of.
 */
package com.didichuxing.foundation.rpc;

public interface RpcClientRequest {
}
