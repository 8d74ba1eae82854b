package com.didi.common.navigation.data;

/** The details of a route the navigation shows its listener (no caller reads them yet). */
public class NavRouteDetail {
}
