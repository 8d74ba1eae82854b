package com.didichuxing.foundation.net.rpc.http;

/**
 * The RPC client kit's form serializer: RpcServiceFactory sends the body of a call that names it as
 * a form.
 */
public class FormSerializer {
}
