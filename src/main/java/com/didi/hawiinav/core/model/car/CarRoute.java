package com.didi.hawiinav.core.model.car;

/** The car route a route segment belongs to. */
public class CarRoute {
}
