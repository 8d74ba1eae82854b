package com.didi.navi.core.model;

/** The navigation kit's data: holds what the engine reports. */
public class RouteModel extends BaseRouteModel {
}
