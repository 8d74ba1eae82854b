package com.didi.nav.sdk.common.model;

/** A route as a widget shows it. */
public class RouteInfo {
}
