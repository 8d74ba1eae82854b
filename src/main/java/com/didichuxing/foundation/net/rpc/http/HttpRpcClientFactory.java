// The HTTP client's factory, as the service registry lists it under the RPC kit's RpcClientFactory;
// no caller asks it for anything (RpcServiceFactory makes the shared HttpRpcClient itself).
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcClientFactory;

public class HttpRpcClientFactory implements RpcClientFactory {
}
