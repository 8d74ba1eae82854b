package com.didi.nav.driving.sdk.model;

/** The signed-in driver's record that the driving kit's events carry: the driver id and phone. */
public final class RecordResult2 {
    private final String driverId;
    private final String phone;

    public RecordResult2(String driverId, String phone) {
        this.driverId = driverId;
        this.phone = phone;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getPhone() {
        return phone;
    }
}
