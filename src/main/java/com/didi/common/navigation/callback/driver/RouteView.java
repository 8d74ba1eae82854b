package com.didi.common.navigation.callback.driver;

/** The route view a driver route view hands its personal routes to (no caller asks one of it yet). */
public interface RouteView {
}
