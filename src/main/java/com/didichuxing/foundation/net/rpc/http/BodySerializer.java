/*
 * The RPC client kit: the form serializer under another name its callers import; RpcServiceFactory
 * sends the body of a call that names it as a form.
 */
package com.didichuxing.foundation.net.rpc.http;

public class BodySerializer extends FormSerializer {
}
