package com.didichuxing.map.maprouter.sdk.base;

/** What a router scene hands its order presenter when it starts: the driver it serves. */
public interface RouterContract extends IBaseContract {
    DriverInfo getDriverInfo();

    /** The driver signed in, by the uid the route requests carry. */
    interface DriverInfo {
        String getUid();
    }
}
