/*
 * Stand-in for the RPC client kit (not served by any registry): a service interface that
 * RpcServiceFactory turns into HTTP calls.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /** Receives the parsed answer of one call, or the failure that stopped it. */
    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException exception);
    }
}
