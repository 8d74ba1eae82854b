/*
 * Stand-in for the RPC client kit (not served by any registry): the service factory under the name its
 * callers import, handing out the client of a scheme.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class hundredthirtysixrcjuxafgi extends RpcServiceFactory {
    public hundredthirtysixrcjuxafgi(Context context) {
        super(context);
    }

    public <T extends RpcClient<?, ?>> T hundredthirtysixqveafzck(String scheme) {
        return getRpcClient(scheme);
    }

    /** A service whose calls go to baseUrl. */
    public <T> T hundredthirtysixqveafzck(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }
}
