/*
 * Lazily creates one shared loader that finds an ApolloProvider through the foundation service
 * loader and forwards isEnabled to it, reporting false while no provider is registered.
 */
package com.didi.map.setting.sdk.spi;

public class ApolloSettingsLoader {

    private static final String SPI_NAME = "XApolloSPI";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ApolloSettingsLoader instance;
    private ApolloProvider apolloProvider;

    public static ApolloSettingsLoader getInstance() {
        if (instance == null) {
            synchronized (ApolloSettingsLoader.class) {
                if (instance == null) {
                    instance = new ApolloSettingsLoader();
                }
            }
        }

        return instance;
    }

    private ApolloSettingsLoader() {
        loadProvider();
    }

    // The last registered provider wins.
    private void loadProvider() {
        Iterable<ApolloProvider> it = com.didichuxing.foundation.spi.ServiceLoader.load(ApolloProvider.class);
        for (ApolloProvider provider : it) {
            apolloProvider = provider;
        }
    }

    public boolean isEnabled() {
        // A lookup that found nothing at construction is retried on each call until a provider
        // appears.
        if (apolloProvider == null) {
            loadProvider();
        }
        if (apolloProvider != null) {
            return apolloProvider.isEnabled();
        }
        return false;
    }
}
