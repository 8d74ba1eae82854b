/*
 * Stand-in for the maker's store registry kit: holds the provider of the store names that the kit
 * manages.
 */
package com.didi.sdk.registry;

public final class NameRegistry {
    private static final NameRegistry INSTANCE = new NameRegistry();

    private volatile NameProvider nameProvider;

    private NameRegistry() {
    }

    public static NameRegistry getInstance() {
        return INSTANCE;
    }

    public NameProvider getNameProvider() {
        return nameProvider;
    }

    public void setNameProvider(NameProvider provider) {
        nameProvider = provider;
    }
}
