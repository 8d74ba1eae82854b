/*
 * Part of the app upgrade kit: reflective calls.
 */
package com.didichuxing.upgrade.common;

import java.lang.reflect.Method;

/** Calls a static method by name. */
public class Reflector {

    /** The method's result, or null when it is missing or throws. */
    public static Object invoke(Class<?> cls, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = cls.getMethod(name, types == null ? new Class<?>[0] : types);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
