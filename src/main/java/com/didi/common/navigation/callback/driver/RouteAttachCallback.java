package com.didi.common.navigation.callback.driver;

/** Hears that the car was attached to the driver's route (no caller names an attach yet). */
public interface RouteAttachCallback {
}
