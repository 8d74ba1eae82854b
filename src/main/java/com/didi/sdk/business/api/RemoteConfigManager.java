/*
 * The business kit's remote config manager: keeps the settings the app starts it with, which the
 * app's config service asks the server with.
 */
package com.didi.sdk.business.api;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    private volatile RemoteConfigParams params;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(RemoteConfigParams params) {
        this.params = params;
    }

    /** The settings given to {@link #init}, or null before it. */
    public RemoteConfigParams getParams() {
        return params;
    }
}
