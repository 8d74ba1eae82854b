/*
 * Stand-in for the maker's event kit (not served by any registry): the base of the app's stores,
 * keeping the listeners registered on a store and handing each posted event to their
 * {@link EventReceiver} methods whose parameter takes it, on the posting thread.
 */
package com.didi.sdk.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MemoryCache {
    private final Set<Object> listeners = new CopyOnWriteArraySet<Object>();

    public void addListener(Object listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void postEvent(Event2 event) {
        if (event == null) {
            return;
        }
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.isAnnotationPresent(EventReceiver.class) && types.length == 1
                        && types[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                    }
                }
            }
        }
    }

    public void postEvent(Event event) {
        postEvent((Event2) event);
    }

    public void post(Event2 event) {
        postEvent(event);
    }

    public void dispatchEvent(Event2 event) {
        postEvent(event);
    }
}
