/*
 * Keeps one lazily built instance per class in a process-wide map, made through the class's
 * no-argument constructor even when it is private; remove or clear drops entries so the next
 * getInstance builds a fresh one.
 */
package com.kf.universal.base.cache;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实例对象缓存
 */
public class ObjectCache {

    private static final ConcurrentHashMap<Class<?>, Object> CACHE = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        Object object = CACHE.get(clazz);
        if (object != null) {
            return (T) object;
        }
        // The second lookup under the class lock stops two threads racing on a first call from
        // both constructing an instance.
        synchronized (clazz) {
            Object object2 = CACHE.get(clazz);
            if (object2 != null) {
                return (T) object2;
            }
            try {
                Constructor<T> declaredConstructor = clazz.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                T newInstance = declaredConstructor.newInstance();
                CACHE.put(clazz, newInstance);
                return newInstance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Construction failed, for example because there is no no-argument constructor;
            // nothing is cached, so a later call tries again.
            return null;
        }
    }

    public static void remove(Class<?> clazz) {
        CACHE.remove(clazz);
    }

    public static void clear() {
        CACHE.clear();
    }
}
