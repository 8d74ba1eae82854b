package com.didi.map.sug.net;

import android.content.Context;

import com.didi.map.sug.base.SugModel;
import com.didichuxing.foundation.rpc.RpcService;

/** Base of the place search kit's server models: the kit's model, its services made per host. */
public class BaseRpcModel extends SugModel {

    public BaseRpcModel(Context context) {
        super(context);
    }

    public <T extends RpcService> T getService(Class<T> service, String host) {
        return createService(service, host);
    }
}
