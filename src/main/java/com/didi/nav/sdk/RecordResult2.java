package com.didi.nav.sdk;

import com.peltelin.driver.app.AppConfig;

/**
 * The navigation kit's passenger location service: its address, on the app's host.
 */
public final class RecordResult2 {
    private static final RecordResult2 INSTANCE = new RecordResult2();

    private RecordResult2() {
    }

    public static RecordResult2 getInstance() {
        return INSTANCE;
    }

    public String getUrl() {
        return AppConfig.getHost() + "/navi/v1/driver/userlocation";
    }
}
