/*
 * The business kit's DRN facade: hands the container's start to the app's DRN service provider
 * (DrnServiceProvider), found through the provider lookup.
 */
package com.didi.sdk.business.api;

public final class DRNService {
    private static final DRNService INSTANCE = new DRNService();

    private DRNService() {
    }

    public static DRNService getInstance() {
        return INSTANCE;
    }

    public void init(DRNConfig config) {
        DrnServiceProvider provider = ServiceLocator.lookup(DrnServiceProvider.class);
        if (provider != null) {
            provider.init(config);
        }
    }
}
