package com.didi.drouter.service;

import androidx.lifecycle.hundredthirtysixeiqvhh;

import java.util.List;

/**
 * Fluent builder that wraps one ServiceAgent; every setter forwards to it and returns
 * this so that calls can be chained.
 */
public class ServiceBuilder<T> {
    final ServiceAgent<T> hundredthirtysixqveafzck;

    private ServiceBuilder(Class<T> clazz) {
        hundredthirtysixqveafzck = new ServiceAgent<>(clazz);
    }

    /**
     * Rejects a null class at once, before any builder state is created.
     */
    public static <T> ServiceBuilder<T> hundredthirtysixqveafzck(Class<T> clazz) {
        if (clazz == null) {
            throw new RuntimeException("DRouter function class can't be null");
        }

        return new ServiceBuilder<>(clazz);
    }

    public ServiceBuilder<T> hundredthirtysixqveafzck(String uri) {
        hundredthirtysixqveafzck.setAlias(uri);
        return this;
    }

    public ServiceBuilder<T> hundredthirtysixqveafzck(Object param) {
        hundredthirtysixqveafzck.setFeature(param);
        return this;
    }

    public ServiceBuilder<T> hundredthirtysixfpxze(String path) {
        hundredthirtysixqveafzck.setRemoteAuthority(path);
        return this;
    }

    public ServiceBuilder<T> hundredthirtysixqveafzck(int flags) {
        hundredthirtysixqveafzck.setRemoteDeadResend(flags);
        return this;
    }

    public ServiceBuilder<T> hundredthirtysixqveafzck(hundredthirtysixeiqvhh owner) {
        hundredthirtysixqveafzck.setLifecycleOwner(owner);
        return this;
    }

    public ServiceBuilder<T> hundredthirtysixfpxze(T instance) {
        hundredthirtysixqveafzck.setDefaultIfEmpty(instance);
        return this;
    }

    /**
     * Single-result lookup; the params are passed through to the wrapped object unchanged.
     */
    public T hundredthirtysixqveafzck(Object... params) {
        return hundredthirtysixqveafzck.getService(params);
    }

    /**
     * List-returning counterpart of the single lookup, also passing its params through unchanged.
     */
    public List<T> hundredthirtysixfpxze(Object... params) {
        return hundredthirtysixqveafzck.getAllService(params);
    }

    public Class<? extends T> hundredthirtysixqveafzck() {
        return hundredthirtysixqveafzck.getServiceClass();
    }

    public List<Class<? extends T>> hundredthirtysixfpxze() {
        return hundredthirtysixqveafzck.getAllServiceClass();
    }
}
