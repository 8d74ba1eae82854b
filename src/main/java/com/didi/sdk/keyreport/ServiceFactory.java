package com.didi.sdk.keyreport;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.peltelin.driver.app.AppConfig;

/** The key-report kit's servers: each service on the app's host setting, else the address its caller names. */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static <T extends RpcService> T createCarCircleService(Context context, Class<T> service, String url) {
        return create(context, service, url);
    }

    public static <T extends RpcService> T createCommentService(Context context, Class<T> service, String url) {
        return create(context, service, url);
    }

    public static <T extends RpcService> T createVoteService(Context context, Class<T> service, String url) {
        return create(context, service, url);
    }

    private static <T extends RpcService> T create(Context context, Class<T> service, String url) {
        return new RpcServiceFactory(context).newRpcService(service, AppConfig.getHost(url));
    }
}
