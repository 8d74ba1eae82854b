/*
 * Stand-in for the service-provider kit (not served by any registry): finds the providers that
 * the app registers, through the app's own com.didichuxing.foundation.service.ServiceLoader.
 */
package com.didichuxing.foundation.spi;

import java.util.Iterator;

public final class ServiceLoader<S> implements Iterable<S> {
    private final com.didichuxing.foundation.service.ServiceLoader<S> delegate;

    private ServiceLoader(com.didichuxing.foundation.service.ServiceLoader<S> delegate) {
        this.delegate = delegate;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<S>(com.didichuxing.foundation.service.ServiceLoader.load(service));
    }

    /** Only the providers whose @ServiceProvider alias is the given one. */
    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<S>(com.didichuxing.foundation.service.ServiceLoader.load(service, alias));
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
