/*
 * Process-wide cache of service implementations found through ServiceLoader, keyed by the
 * requested class. The first implementation the loader yields is stored and returned on every
 * later lookup for that class.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentRegistry {
    private Map<Class, Object> services;

    /**
     * Holder is initialised only on the first getInstance call, and class initialisation makes
     * that creation happen once across threads.
     */
    private static class Holder {
        private static ComponentRegistry instance = new ComponentRegistry();
    }

    private ComponentRegistry() {
        services = new ConcurrentHashMap<Class, Object>();
    }

    public static ComponentRegistry getInstance() {
        return Holder.instance;
    }

    public <T> T get(Class<T> serviceClass) {
        return get(serviceClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> serviceClass, String name) {
        // The cache key is the class alone, so once a class is cached the name argument no longer
        // affects the result.
        T service = (T) services.get(serviceClass);
        // If the loader yields nothing, null is returned and nothing is stored, so the next call
        // tries loading again; ConcurrentHashMap cannot hold null values anyway.
        if(service == null) {
            // cache the first implementation found by the loader
            for(T s : ServiceLoader.load(serviceClass, name)) {
                service = s;
                services.put(serviceClass, service);
                break;
            }
        }

        return service;
    }
}
