package com.didi.nav.sdk.driver.config;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The passenger location settings: with the global switch on, locations are asked for the
 * passengers listed here, whatever the order's passengers share; off by default.
 */
public final class PassengerLocConfig {
    public static volatile boolean globalSwitch = false;

    private static final PassengerLocConfig INSTANCE = new PassengerLocConfig();

    private final List<PassengerInfo> passengerList = new CopyOnWriteArrayList<>();

    private PassengerLocConfig() {
    }

    public static PassengerLocConfig getInstance() {
        return INSTANCE;
    }

    public List<PassengerInfo> getPassengerList() {
        return passengerList;
    }
}
