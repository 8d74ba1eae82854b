package com.didi.navi.core.model;

/** Stand-in for the navigation engine's data (a native engine, not rebuilt): holds what the engine reports. */
public class RouteModel extends BaseRouteModel {
}
