package com.didichuxing.foundation.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the providers of a service interface in ServiceRegistry, in the order they were
 * registered, then those that the build's provider index (META-INF/providers/INTERFACE: the
 * classes marked @ServiceProvider that this build holds) adds, and makes one instance of each
 * provider class, kept for later loads. With an alias, only providers whose @ServiceProvider names
 * that alias are taken (a verification step's @ProcedureInfo names it by its name).
 */
public final class ServiceLoader<S> implements Iterable<S> {
    private static final String REGISTRY = "com.didichuxing.foundation.service.ServiceRegistry";
    private static final String INDEX = "META-INF/providers/";
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<Class<?>, Object>();
    /** Providers that only the index names: made here, as the registry can't make them. */
    private static final Set<Class<?>> INDEXED = new HashSet<Class<?>>();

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
     * build that leaves some out has none, and then only the index's providers are found.
     */
    @SuppressWarnings("unchecked")
    private static <S> Set<Class<? extends S>> providers(Class<S> service) {
        Set<Class<? extends S>> providers = new LinkedHashSet<Class<? extends S>>();
        try {
            Method m = Class.forName(REGISTRY).getDeclaredMethod("getProviders", Class.class);
            m.setAccessible(true);
            providers.addAll((Set<Class<? extends S>>) m.invoke(null, service));
        } catch (ClassNotFoundException e) {
            // not in this build
        } catch (Exception e) {
            throw new IllegalStateException("service registry unreadable", e);
        }
        ClassLoader loader = ServiceLoader.class.getClassLoader();
        try {
            Enumeration<URL> lists = loader.getResources(INDEX + service.getName());
            while (lists.hasMoreElements()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(lists.nextElement().openStream(), "UTF-8"));
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        Class<?> provider = line.trim().isEmpty() ? null : Class.forName(line.trim(), false, loader);
                        if (provider != null && providers.add((Class<? extends S>) provider)) {
                            addIndexed(provider);
                        }
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("provider index unreadable", e);
        }
        return providers;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <S> S instance(Class<? extends S> provider) {
        Object instance = INSTANCES.get(provider);
        if (instance == null) {
            if (INDEXED.contains(provider)) {
                instance = make(provider);
            } else {
                try {
                    Method m = Class.forName(REGISTRY).getDeclaredMethod("create", Class.class);
                    m.setAccessible(true);
                    instance = m.invoke(null, provider);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot make " + provider.getName(), e);
                }
            }
            INSTANCES.put(provider, instance);
        }
        return (S) instance;
    }

    private static synchronized void addIndexed(Class<?> provider) {
        INDEXED.add(provider);
    }

    private static Object make(Class<?> provider) {
        try {
            Constructor<?> constructor = provider.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + provider.getName(), e);
        }
    }

    private static String aliasOf(Class<?> provider) {
        for (Annotation a : provider.getAnnotations()) {
            if (a.annotationType().getSimpleName().equals("ServiceProvider")) {
                String alias = attribute(a, "alias");
                return alias == null || alias.isEmpty() ? attribute(a, "tag") : alias;
            }
            if (a.annotationType().getSimpleName().equals("ProcedureInfo")) {
                return attribute(a, "name");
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
