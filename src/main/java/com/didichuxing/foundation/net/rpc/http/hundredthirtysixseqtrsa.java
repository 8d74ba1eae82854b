/*
 * The RPC client kit: the kit's form serializer under the
 * name its callers import; RpcServiceFactory sends the body of a call that names it as a form.
 */
package com.didichuxing.foundation.net.rpc.http;

public class hundredthirtysixseqtrsa {
}
