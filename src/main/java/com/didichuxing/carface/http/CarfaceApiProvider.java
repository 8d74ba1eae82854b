/*
 * Lazily builds a single process-wide holder of the CarfaceApi proxy using double-checked locking
 * on a volatile field.
 */
package com.didichuxing.carface.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcRequest;

/** 卡脸Api提供者 */
public final class CarfaceApiProvider {

    private static volatile CarfaceApiProvider instance;



    public static CarfaceApiProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (CarfaceApiProvider.class) {
                if (instance == null) {
                    instance = new CarfaceApiProvider(context);
                }
            }
        }
        return instance;
    }

    private final CarfaceApi api;

    private CarfaceApiProvider(Context context) {
        // The base URL and the Context are fixed at first creation, so later host or test-mode
        // changes never reach this proxy.
        api = new RpcRequest(context).newRpcService(CarfaceApi.class, HttpConfig.getBaseUrl());
    }

    public CarfaceApi getApi() {
        return api;
    }
}
