package com.didichuxing.tracklib;

/**
 * Stand-in for the track kit, which no registry serves: what the host app tells the tracker about its driver.
 */
public interface ITrackerContext {
    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();

    String getAppKey();

    String getAppSecret();
}
