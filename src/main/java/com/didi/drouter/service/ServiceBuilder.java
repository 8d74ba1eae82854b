/*
 * Gives callers a chained way to configure one ServiceAgent for a service class and then look up
 * one or all implementations, or their classes. Each lookup delegates to the same agent, so it
 * runs with whatever settings were applied to the builder before it.
 */
package com.didi.drouter.service;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Fluent builder that wraps one ServiceAgent; every setter forwards to it and returns
 * this so that calls can be chained.
 */
public class ServiceBuilder<T> {
    /**
     * Package-private so that ServiceProxies, in the same package, can reach the agent directly.
     */
    final ServiceAgent<T> agent;

    private ServiceBuilder(Class<T> clazz) {
        agent = new ServiceAgent<>(clazz);
    }

    public static <T> ServiceBuilder<T> build(Class<T> clazz) {
        // A null class fails fast here, before any agent is created.
        if (clazz == null) {
            throw new RuntimeException("DRouter function class can't be null");
        }

        return new ServiceBuilder<>(clazz);
    }

    public ServiceBuilder<T> setAlias(String alias) {
        agent.setAlias(alias);
        return this;
    }

    public ServiceBuilder<T> setFeature(Object feature) {
        agent.setFeature(feature);
        return this;
    }

    public ServiceBuilder<T> setRemoteAuthority(String authority) {
        agent.setRemoteAuthority(authority);
        return this;
    }

    public ServiceBuilder<T> setRemoteDeadResend(int resend) {
        agent.setRemoteDeadResend(resend);
        return this;
    }

    public ServiceBuilder<T> setLifecycleOwner(LifecycleOwner owner) {
        agent.setLifecycleOwner(owner);
        return this;
    }

    public ServiceBuilder<T> setDefaultIfEmpty(T instance) {
        agent.setDefaultIfEmpty(instance);
        return this;
    }

    /**
     * The params are passed through to the agent unchanged, as are those of getAllService.
     */
    public T getService(Object... params) {
        return agent.getService(params);
    }

    public List<T> getAllService(Object... params) {
        return agent.getAllService(params);
    }

    public Class<? extends T> getServiceClass() {
        return agent.getServiceClass();
    }

    public List<Class<? extends T>> getAllServiceClass() {
        return agent.getAllServiceClass();
    }
}
