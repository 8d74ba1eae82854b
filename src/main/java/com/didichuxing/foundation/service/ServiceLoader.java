package com.didichuxing.foundation.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the providers of a service interface in ServiceRegistry, in the order they were
 * registered, and makes one instance of each provider class, kept for later loads. With an alias,
 * only providers whose @ServiceProvider names that alias are taken.
 */
public final class ServiceLoader<S> implements Iterable<S> {
    private static final String REGISTRY = "com.didichuxing.foundation.service.ServiceRegistry";
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<Class<?>, Object>();

    private final Class<S> service;
    private final String alias;

    private ServiceLoader(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<S>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<S>(service, alias);
    }

    /** The first provider, or null when there is none. */
    public S get() {
        Iterator<S> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** The first provider of the given alias, or null. */
    public S get(String alias) {
        return load(service, alias).get();
    }

    @Override
    public Iterator<S> iterator() {
        List<S> result = new ArrayList<S>();
        for (Class<? extends S> provider : providers(service)) {
            if (alias == null || alias.equals(aliasOf(provider))) {
                S instance = instance(provider);
                if (instance != null) {
                    result.add(instance);
                }
            }
        }
        return Collections.unmodifiableList(result).iterator();
    }

    /**
     * The registry is read by reflection: it lists providers from every part of the app, so a
     * build that leaves some out has none and then no provider is found.
     */
    @SuppressWarnings("unchecked")
    private static <S> Set<Class<? extends S>> providers(Class<S> service) {
        try {
            Method m = Class.forName(REGISTRY).getDeclaredMethod("getProviders", Class.class);
            m.setAccessible(true);
            return (Set<Class<? extends S>>) m.invoke(null, service);
        } catch (ClassNotFoundException e) {
            return Collections.emptySet();
        } catch (Exception e) {
            throw new IllegalStateException("service registry unreadable", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized <S> S instance(Class<? extends S> provider) {
        Object instance = INSTANCES.get(provider);
        if (instance == null) {
            try {
                Method m = Class.forName(REGISTRY).getDeclaredMethod("create", Class.class);
                m.setAccessible(true);
                instance = m.invoke(null, provider);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make " + provider.getName(), e);
            }
            INSTANCES.put(provider, instance);
        }
        return (S) instance;
    }

    private static String aliasOf(Class<?> provider) {
        for (Annotation a : provider.getAnnotations()) {
            if (a.annotationType().getSimpleName().equals("ServiceProvider")) {
                String alias = attribute(a, "alias");
                return alias == null || alias.isEmpty() ? attribute(a, "tag") : alias;
            }
        }
        return null;
    }

    private static String attribute(Annotation a, String name) {
        try {
            return String.valueOf(a.annotationType().getMethod(name).invoke(a));
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
