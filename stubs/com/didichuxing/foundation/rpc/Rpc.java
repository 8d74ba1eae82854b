/*
 * Stand-in for the RPC client kit (not served by any registry): one call of an RpcClient.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface Rpc<Request, Response> {

    Request getRequest();

    /** Sends the request on the calling thread and returns the answer. */
    Response execute() throws IOException;

    /** Sends the request on a worker thread; the callback runs there too. */
    void enqueue(Callback<Request, Response> callback);

    void cancel();

    interface Callback<Request, Response> {
        void onSuccess(Response response);

        void onFailure(Request request, IOException exception);
    }
}
