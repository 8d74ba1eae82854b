/*
 * Stand-in for the service-provider kit's lookup (not served by any registry): the providers of a
 * service under one alias, found through ServiceLoader.
 */
package com.didichuxing.foundation.spi;

public final class Hub<S> {

    private final Class<S> service;

    private final String alias;

    private Hub(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> Hub<S> of(Class<S> service, String alias) {
        return new Hub<>(service, alias);
    }

    /** The first provider of the alias, or null. */
    public S any() {
        return ServiceLoader.load(service, alias).get();
    }
}
