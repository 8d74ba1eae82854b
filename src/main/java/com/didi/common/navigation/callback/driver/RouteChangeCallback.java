package com.didi.common.navigation.callback.driver;

/** Hears that the driver's route changed (no caller names a change yet). */
public interface RouteChangeCallback {
}
