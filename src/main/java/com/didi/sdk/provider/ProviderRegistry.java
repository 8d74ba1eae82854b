/*
 * Process-wide singleton that holds one StringProvider. The holder class creates the instance
 * lazily on the first getInstance call. getProvider returns null until setProvider is called, and
 * a later call replaces the provider.
 */
package com.didi.sdk.provider;

public class ProviderRegistry {

    private StringProvider provider;

    private ProviderRegistry() {
    }

    public static final ProviderRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public StringProvider getProvider() {
        return provider;
    }

    public void setProvider(StringProvider provider) {
        this.provider = provider;
    }

    private static class InstanceHolder {
        private static final ProviderRegistry INSTANCE = new ProviderRegistry();
    }
}
