package com.didi.map.sug.net;

import com.didichuxing.foundation.rpc.RpcService;

/** Hears the answer of one of the place search kit's server calls, or the failure that stopped it. */
public interface ResultCallback<T> extends RpcService.Callback<T> {
}
