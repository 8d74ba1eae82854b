package com.sdk.poibase;

import com.peltelin.driver.app.AppConfig;

/** Where the POI requests go: the app's host setting. */
final class ServerConfig {
    static final String BASE_URL = AppConfig.getHost();

    private ServerConfig() {
    }
}
