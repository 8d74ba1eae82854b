package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the network kit's interceptor (not served by any registry): wraps each interceptor
 * of a converted client, so that a second conversion can tell it apart.
 */
public class WrapInterceptor implements Interceptor {
    private final Interceptor inner;

    private WrapInterceptor(Interceptor inner) {
        this.inner = inner;
    }

    public static List<Interceptor> wrap(List<Interceptor> interceptors) {
        List<Interceptor> wrapped = new ArrayList<>();
        for (Interceptor i : interceptors) {
            wrapped.add(i instanceof WrapInterceptor ? i : new WrapInterceptor(i));
        }
        return wrapped;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return inner.intercept(chain);
    }
}
