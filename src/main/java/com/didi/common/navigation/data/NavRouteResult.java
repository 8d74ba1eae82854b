package com.didi.common.navigation.data;

/** A walking or driving route the navigation found for a line drawn along it (no caller reads a member of it yet). */
public class NavRouteResult {
}
