/*
 * Stand-in for the RPC client kit (not served by any registry): its client factory contract, under
 * which the app's service registry lists the HTTP client's factory; no caller asks it for anything
 * (RpcServiceFactory makes the HTTP client itself).
 */
package com.didichuxing.foundation.rpc;

public interface RpcClientFactory {
}
