package com.didi.hawiinav.core.model.car;

/** The car the navigation plans for: its vehicle type (0 a car) and the route protocol version it asks in. */
public final class CarInfo {
    public static int car = 0;
    public static String version = "1";
    /** The version of the native navigation engine's route data the traffic requests ask for. */
    public static String ngVersion = "1";

    private CarInfo() {
    }
}
