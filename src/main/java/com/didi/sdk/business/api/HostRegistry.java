/*
 * The business kit's host registry: keeps the server hosts that the app hands it at its start, by
 * key.
 */
package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HostRegistry {
    private static final HostRegistry INSTANCE = new HostRegistry();
    private volatile Map<String, String> hosts = Collections.emptyMap();

    private HostRegistry() {
    }

    public static HostRegistry getInstance() {
        return INSTANCE;
    }

    public void setHosts(Map<String, String> hosts) {
        this.hosts = hosts == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(hosts));
    }
}
