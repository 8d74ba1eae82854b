package com.didi.drouter.service;

import androidx.lifecycle.LifecycleOwner;

import com.didi.drouter.store.IRouterProxy;
import com.didichuxing.foundation.service.ServiceLoader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The router kit's service loader for one function type, which the builder wraps: the providers
 * are the app's (ServiceLoader), narrowed by an alias; a lookup with arguments makes each provider
 * anew through a constructor that takes them; with none found, the default instance answers.
 * An authority names a service of another process: none serves here, so such a lookup finds only
 * the default, and no class has a remote proxy.
 */
public class ServiceAgent<T> {
    private final Class<T> function;
    private String alias;
    private String authority;
    private T defaultService;

    ServiceAgent(Class<T> function) {
        this.function = function;
    }

    void setAlias(String alias) {
        this.alias = alias;
    }

    /** A feature to match: no provider here declares one, so every provider matches. */
    void setFeature(Object feature) {
    }

    void setRemoteAuthority(String authority) {
        this.authority = authority;
    }

    /** How a call to a dead remote process is sent again: remote only. */
    void setRemoteDeadResend(int resend) {
    }

    /** The owner whose end releases a remote callback: remote only. */
    void setLifecycleOwner(LifecycleOwner owner) {
    }

    void setDefaultIfEmpty(T defaultService) {
        this.defaultService = defaultService;
    }

    T getService(Object... params) {
        List<T> all = getAllService(params);
        return all.isEmpty() ? null : all.get(0);
    }

    List<T> getAllService(Object... params) {
        List<T> result = new ArrayList<>();
        for (T provider : providers()) {
            T made = params == null || params.length == 0 ? provider : make(provider.getClass(), params);
            if (made != null) {
                result.add(made);
            }
        }
        if (result.isEmpty() && defaultService != null) {
            result.add(defaultService);
        }
        return result;
    }

    Class<? extends T> getServiceClass() {
        List<Class<? extends T>> all = getAllServiceClass();
        return all.isEmpty() ? null : all.get(0);
    }

    @SuppressWarnings("unchecked")
    List<Class<? extends T>> getAllServiceClass() {
        List<Class<? extends T>> result = new ArrayList<>();
        for (T provider : providers()) {
            result.add((Class<? extends T>) provider.getClass());
        }
        return result;
    }

    /** The generated remote proxy of a class: the kit's build step that writes them doesn't run here. */
    IRouterProxy getRemoteProxy(Class<?> clazz) {
        return null;
    }

    private List<T> providers() {
        List<T> result = new ArrayList<>();
        if (authority == null || authority.isEmpty()) {
            for (T provider : ServiceLoader.load(function, alias == null || alias.isEmpty() ? null : alias)) {
                result.add(provider);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private T make(Class<?> type, Object[] params) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != params.length) {
                continue;
            }
            try {
                constructor.setAccessible(true);
                return (T) constructor.newInstance(params);
            } catch (IllegalArgumentException e) {
                // another constructor's types
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
        }
        return null;
    }
}
