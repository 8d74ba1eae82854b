package com.didichuxing.foundation.service;

/**
 * Looks up the provider of a service interface through ServiceLoader.
 */
public final class ServiceProviders {
    private ServiceProviders() {
    }

    public static <S> Provider<S> get(Class<S> service) {
        return new Provider<S>(ServiceLoader.load(service));
    }

    /** The providers of one service interface. */
    public static final class Provider<S> {
        private final ServiceLoader<S> loader;

        Provider(ServiceLoader<S> loader) {
            this.loader = loader;
        }

        /** The first registered provider, or null when there is none. */
        public S getService() {
            return loader.get();
        }
    }
}
