package com.didi.common.navigation.data;

/** A point of the route a trip is traversed to, as the navigation's driver property takes it. */
public class RoutePoint extends DriverProperty {
}
