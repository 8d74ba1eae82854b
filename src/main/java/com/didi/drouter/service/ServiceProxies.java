/*
 * Exposes a builder's remote proxy lookup by reading its package-private agent field.
 */
package com.didi.drouter.service;

import com.didi.drouter.store.IRouterProxy;

public class ServiceProxies {
    public static <T> IRouterProxy getRemoteProxy(ServiceBuilder<T> builder, Class<?> clazz) {
        return builder.agent.getRemoteProxy(clazz);
    }
}
