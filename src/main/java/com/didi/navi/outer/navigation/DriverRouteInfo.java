package com.didi.navi.outer.navigation;

/** The driver's route as the driver side hands it to the navigation to update (no caller reads a member of it yet). */
public class DriverRouteInfo {
}
