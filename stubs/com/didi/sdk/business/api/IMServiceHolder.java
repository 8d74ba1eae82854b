/*
 * Plain stand-in for the IM kit's provider holder (a third party's messaging SDK, not here): it
 * holds the app's IM service provider (IMServiceProviderImpl, over the IM kit's entry ImManager).
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.service.ServiceLoader;

public final class IMServiceHolder {

    private static final IMServiceProvider PROVIDER = ServiceLoader.load(IMServiceProvider.class).get();

    private IMServiceHolder() {
    }

    public static IMServiceProvider getProvider() {
        return PROVIDER;
    }
}
