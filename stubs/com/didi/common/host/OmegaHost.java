/*
 * Part of the share kit's host (outside code, not served by a registry): looks up the services the
 * host registers, handed on to the project's service provider lookup; null when none is registered.
 */
package com.didi.common.host;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class OmegaHost {
    private static final OmegaHost DEFAULT = new OmegaHost();

    private OmegaHost() {
    }

    public static OmegaHost getDefault() {
        return DEFAULT;
    }

    public <T> T lookup(Class<T> service) {
        return ServiceLoader.load(service).get();
    }
}
