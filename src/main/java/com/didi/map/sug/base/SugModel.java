/*
 * Builds one RpcRequest from a Context and uses it both to create RPC service proxies for a base
 * URL and to return that Context.
 */
package com.didi.map.sug.base;

import android.content.Context;

import com.didi.map.sug.business.api.SugBaseApi;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;

public class SugModel implements SugBaseApi.Base {
    protected RpcRequest rpcRequest = null;

    public SugModel(Context context) {
        // Rejecting null here means rpcRequest is set whenever an instance exists, unless a
        // subclass reassigns it.
        if (context == null) {
            throw new IllegalArgumentException("baseModel:context空");
        } else {
            rpcRequest = new RpcRequest(context);
        }
    }

    public <T extends RpcService> T createService(Class<T> tClass,
                                                  String url) {
        return rpcRequest.create(tClass, url);
    }

    public Context getContext() {
        return rpcRequest == null ? null : rpcRequest.getContext();
    }
}
