/*
 * Declares an RPC service with init and release hooks, each given an Android Context.
 */
package com.didi.sdk.business.core.setting.api;

import android.content.Context;

import com.didichuxing.foundation.service.annotation.RpcService;

@RpcService
public interface SettingService {
    void init(Context context);

    void release(Context context);
}
