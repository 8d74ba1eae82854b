/*
 * Stand-in for the service-provider kit (not served by any registry): finds the framework handlers
 * and listeners that the app registers, through the app's own
 * com.didichuxing.foundation.service.ServiceLoader.
 */
package com.didichuxing.foundation.spi;

import java.util.Iterator;

public final class FrameworkLoader<S> implements Iterable<S> {
    private final com.didichuxing.foundation.service.ServiceLoader<S> delegate;

    /** The class loader is not used: providers come from the app's registry. */
    public FrameworkLoader(Class<S> service, ClassLoader loader) {
        this.delegate = com.didichuxing.foundation.service.ServiceLoader.load(service);
    }

    public static <S> FrameworkLoader<S> load(Class<S> service) {
        return new FrameworkLoader<S>(service, null);
    }

    /** The first provider, or null. */
    public S get() {
        return delegate.get();
    }

    @Override
    public Iterator<S> iterator() {
        return delegate.iterator();
    }
}
