/*
 * Stand-in for the RPC client kit (not served by any registry): the factory of RPC services and
 * clients under the other names its callers use.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class RpcRequest extends RpcServiceFactory {

    public RpcRequest(Context context) {
        super(context);
    }

    public <T> T createService(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }

    public <T> T get(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }

    public <T> T target(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }

    public <T extends RpcClient<?, ?>> T getClient(String scheme) {
        return getRpcClient(scheme);
    }
}
