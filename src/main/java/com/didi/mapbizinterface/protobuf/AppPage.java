package com.didi.mapbizinterface.protobuf;

/** The page the driver app shows, as the map business state reports it. */
public enum AppPage {
    OTHERS,
    DRIVER_LIGHT_NAVI,
    DRIVER_FULL_NAVI
}
