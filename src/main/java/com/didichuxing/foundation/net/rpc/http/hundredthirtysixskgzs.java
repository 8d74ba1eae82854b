/*
 * The RPC client kit: its HTTP client's contract under the name its callers import; HttpRpcClient is one.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcClient;

public interface hundredthirtysixskgzs extends RpcClient<HttpRpcRequest, HttpRpcResponse> {
}
