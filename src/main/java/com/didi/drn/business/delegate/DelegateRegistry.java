/*
 * Keeps one process-wide map from key string to business delegate, reached through the INSTANCE
 * singleton although the map itself is static. Registering replaces any earlier entry under the
 * same key, and lookup and removal go by key or by object identity.
 */
package com.didi.drn.business.delegate;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DelegateRegistry {

    private static final ConcurrentHashMap<String, DRNBusinessDelegate> delegates;

    static {
        delegates = new ConcurrentHashMap<>();
    }

    private DelegateRegistry() {
    }

    public static final DelegateRegistry INSTANCE = new DelegateRegistry();

    public final void register(DRNBusinessDelegate delegate) {
        // Keyed by the runtime class name, so getDelegate must be given that same fully qualified
        // name; a null delegate throws here.
        delegates.put(delegate.getClass().getName(), delegate);
    }

    public final void register(String delegateClassFullName, DRNBusinessDelegate delegate) {
        delegates.put(delegateClassFullName, delegate);
    }

    public final void unregister(String delegateClassFullName) {
        try {
            delegates.remove(delegateClassFullName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void unregister(DRNBusinessDelegate delegate) {
        try {
            Set<Map.Entry<String, DRNBusinessDelegate>> entrySet = delegates.entrySet();
            Iterator<Map.Entry<String, DRNBusinessDelegate>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                // Identity comparison removes every key that maps to this exact object, including
                // ones added under an explicit key.
                if (iterator.next().getValue() == delegate) {
                    iterator.remove();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final DRNBusinessDelegate getDelegate(String delegateClassFullName) {
        try {
            return delegates.get(delegateClassFullName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
