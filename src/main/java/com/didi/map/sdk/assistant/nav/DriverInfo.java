package com.didi.map.sdk.assistant.nav;

/** The signed-in driver the assistant's requests are made for. */
public interface DriverInfo {
    String getDriverId();

    String getDriverPhone();

    String getDriverToken();
}
