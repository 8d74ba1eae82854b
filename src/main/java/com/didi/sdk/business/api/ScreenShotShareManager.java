// The business kit's ScreenShotShareManager: keeps the server's screenshot share settings for the
// share service.
package com.didi.sdk.business.api;

public final class ScreenShotShareManager {
    private static final ScreenShotShareManager INSTANCE = new ScreenShotShareManager();
    private volatile ShareServiceProvider.ScreenShotConfig config;

    private ScreenShotShareManager() {
    }

    public static ScreenShotShareManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(ShareServiceProvider.ScreenShotConfig config) {
        this.config = config;
    }

    public ShareServiceProvider.ScreenShotConfig getConfig() {
        return config;
    }
}
