package com.didi.commoninterfacelib;

import com.didichuxing.foundation.service.ServiceLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    private static ServiceManager instance;

    private Map<Class, Object> services;

    static {
        instance = new ServiceManager();
    }

    private ServiceManager() {
        // ConcurrentHashMap rejects null keys, so getService(null) throws.
        services = new ConcurrentHashMap<>();
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    /**
     * Returns the cached instance if there is one. Otherwise it takes the first implementation
     * ServiceLoader finds, caches it for later calls and returns it. If there is none, it returns
     * null and caches nothing, so the lookup runs again on the next call.
     */
    public <S> S getService(Class<S> clazz) {
        S service;
        service = (S) services.get(clazz);
        if (service == null) {
            Iterator<S> iterator = ServiceLoader.load(clazz).iterator();
            if (iterator.hasNext()) {
                service = iterator.next();
                // Two threads that miss the cache at once may each load an instance; the later put
                // replaces the earlier one.
                services.put(clazz, service);
            } else {
                service = null;
            }
        }
        return service;
    }

    /**
     * Not cached: every call loads again through ServiceLoader, so it may return new instances.
     */
    public <S> Iterator<S> getServices(Class<S> clazz) {
        return ServiceLoader.load(clazz).iterator();
    }
}
