/*
 * Stand-in for the RPC client kit (not served by any registry): an interceptor sees each request
 * before it is sent and may change it, answer it, or pass it on through the chain.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Request, Response> {

    Response intercept(RpcChain<Request, Response> chain) throws IOException;

    interface RpcChain<Request, Response> {
        Request getRequest();

        Rpc<Request, Response> getRpc();

        Response proceed(Request request) throws IOException;
    }
}
