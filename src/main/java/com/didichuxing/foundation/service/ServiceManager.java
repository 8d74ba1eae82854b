package com.didichuxing.foundation.service;

/**
 * Looks up service providers by their interface, through ServiceLoader.
 */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }

    public static <S> ServiceLoader<S> getService(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
